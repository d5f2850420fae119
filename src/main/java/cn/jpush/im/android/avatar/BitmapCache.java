/*
 * Decodes image files downsampled toward a requested size scaled by screen density, and writes
 * bitmaps as PNG files beneath a base directory in the app's files directory. decodeSampledBitmap
 * reads the bounds first, asks calculateInSampleSize for a power-of-two or multiple-of-eight
 * factor, then decodes the pixels. decodeAndSave chains that decode with a save into one
 * subdirectory, while saveBitmap writes into another. The base directory, display metrics and
 * string table are all set in the static initializer, which needs UnreadCounter.context ready.
 * decodeSampledBitmap and the save helpers are synchronized on the class, so concurrent callers
 * run one at a time.
 */
package cn.jpush.im.android.avatar;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;

import cn.jpush.im.android.UnreadCounter;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public final class BitmapCache {
    /**
     * Base directory for saved bitmaps: the app's files directory with a fixed suffix appended,
     * computed once in the static initializer.
     */
    private static final String cacheDir;
    private static final Object lock;
    /**
     * Read by calculateInSampleSize for density; it is public and not final, so replacing it
     * changes every later sample-size calculation.
     */
    public static DisplayMetrics displayMetrics;

    // Picks a sample size so the decoded bitmap roughly fits the requested size, scaled by screen density
    public static int calculateInSampleSize(BitmapFactory.Options options, int requestSize) {
        // requestSize is multiplied by density, so 75 on a density-2.0 screen becomes a 150-pixel
        // side.
        float density = displayMetrics.density;
        String tag = stringTable[1];
        Logger.log(tag, stringTable[3] + density + stringTable[4] + requestSize);

        // Example: density 2.0, requestSize 75 and a 1200 x 900 image give scaledSize 150 and
        // maxPixels 22500, so lowerBound = ceil(sqrt(1080000 / 22500)) = ceil(6.93) = 7 and
        // upperBound = min(floor(8.0), floor(6.0)) = 6.
        int scaledSize = (int) (requestSize * density);
        double scaledLength = scaledSize;
        int maxPixels = (int) Math.pow(scaledLength, 2.0);
        double width = options.outWidth;
        double height = options.outHeight;

        int lowerBound;
        if (maxPixels == -1) {
            lowerBound = 1;
        } else {
            double pixels = maxPixels;
            // lowerBound is the smallest per-side shrink that keeps width times height within
            // maxPixels.
            lowerBound = (int) Math.ceil(Math.sqrt(width * height / pixels));
        }

        int upperBound;
        if (scaledSize == -1) {
            upperBound = 128;
        } else {
            // upperBound is the largest whole shrink that keeps both sides at least scaledLength,
            // so the smaller of the two ratios wins.
            double widthRatio = Math.floor(width / scaledLength);
            double heightRatio = Math.floor(height / scaledLength);
            upperBound = (int) Math.min(widthRatio, heightRatio);
        }

        int initialSize = upperBound;
        // The -1 tests change the result only when a computed size equals -1. Otherwise upperBound
        // is kept when it is at least lowerBound, and lowerBound wins when they cross, as in the
        // example, where 6 < 7 gives initialSize 7.
        if (upperBound >= lowerBound) {
            if (maxPixels == -1 && scaledSize == -1) {
                initialSize = 1;
            } else if (scaledSize == -1) {
                initialSize = lowerBound;
            }
        } else {
            initialSize = lowerBound;
        }

        // Round up to a power of two, or to a multiple of 8 above 8
        int sampleSize;
        // Continuing the example, 7 rounds up through 1, 2 and 4 to 8; an initialSize of 13 would
        // instead give (13 + 7) / 8 * 8 = 16.
        if (initialSize <= 8) {
            sampleSize = 1;
            while (sampleSize < initialSize) {
                sampleSize <<= 1;
            }
        } else {
            sampleSize = (initialSize + 7) / 8 * 8;
        }

        Logger.log(tag, stringTable[5] + options.outWidth + stringTable[2] + options.outHeight);
        Logger.log(tag, stringTable[0] + sampleSize);
        return sampleSize;
    }

    /**
     * Two-pass decode: the first pass reads only the image bounds into options, and the second
     * decodes pixels with a fresh Options carrying the computed inSampleSize. A caller-supplied
     * options object is left with inJustDecodeBounds true and the bounds written into it. Returns
     * null when BitmapFactory cannot decode the file.
     */
    public static synchronized Bitmap decodeSampledBitmap(String path, BitmapFactory.Options options, int bitmapSize) {
        if (options == null) {
            options = new BitmapFactory.Options();
        }

        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, this call returns no bitmap and only fills outWidth and
        // outHeight, which calculateInSampleSize needs.
        BitmapFactory.decodeFile(path, options);
        BitmapFactory.Options newOptions = new BitmapFactory.Options();
        newOptions.inSampleSize = calculateInSampleSize(options, bitmapSize);
        newOptions.outWidth = options.outWidth;
        newOptions.outHeight = options.outHeight;
        newOptions.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, newOptions);
    }

    /**
     * Writes bitmap as a PNG under the subdirectory named in slot 7 and returns its absolute path,
     * or null for a null bitmap or a write error.
     */
    public static synchronized String saveBitmap(Bitmap bitmap, String destPath) {
        return saveBitmapToFile(bitmap, stringTable[7], destPath);
    }

    /**
     * Joins cacheDir, str and destPath by plain concatenation with no separator added, so the
     * strings themselves must supply any path separators. I/O errors are printed and turn into a
     * null return rather than an exception.
     */
    private static synchronized String saveBitmapToFile(Bitmap bitmap, String str, String destPath) {
        if (bitmap == null) {
            return null;
        }

        String path = null;
        FileOutputStream outStream = null;

        try {
            File directory = new File(cacheDir + "" + str);
            if (!directory.exists()) {
                // The mkdirs result is ignored; if the directory cannot be made, the later
                // createNewFile or stream open throws and the method returns null.
                directory.mkdirs();
            }

            File outputFile = new File(directory.getAbsoluteFile() + "" + destPath);
            // createNewFile returns false for an existing file, and the stream opened next then
            // overwrites that file.
            outputFile.createNewFile();
            outStream = new FileOutputStream(outputFile);
            // PNG is lossless, so the quality value 80 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 80, outStream);
            outStream.flush();
            path = outputFile.getAbsolutePath();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e2) {
            e2.printStackTrace();
        } finally {
            // Closing in finally releases the file handle on both success and failure; a close
            // error is only printed, and a path already set is still returned.
            if (outStream != null) {
                try {
                    outStream.close();
                } catch (IOException e3) {
                    e3.printStackTrace();
                }
            }
        }

        return path;
    }

    /**
     * Decodes srcPath toward request size 150, saves it under the slot 6 subdirectory and recycles
     * the bitmap, so the returned path is the only result; null means the decode or the save
     * failed.
     */
    public static String decodeAndSave(String srcPath, BitmapFactory.Options options, String destPath) {
        Bitmap bitmap = decodeSampledBitmap(srcPath, options, 150);
        String savedPath = null;

        if (bitmap != null) {
            savedPath = saveBitmapToCache(bitmap, destPath);
            // Recycled right after saving because the bitmap never leaves this method; it must not
            // be used after this line.
            bitmap.recycle();
        }

        return savedPath;
    }

    /**
     * Same as saveBitmap but writes into the slot 6 subdirectory; it is private and only
     * decodeAndSave calls it.
     */
    private static synchronized String saveBitmapToCache(Bitmap bitmap, String destPath) {
        return saveBitmapToFile(bitmap, stringTable[6], destPath);
    }


    /**
     * Eight strings: slot 1 is the log tag and slots 0, 2, 3, 4 and 5 are log texts for
     * calculateInSampleSize, while slots 6 and 7 name the subdirectories for saveBitmapToCache and
     * saveBitmap.
     */
    private static final String[] stringTable;
    static {
        // Fills slots 0 to 7 in order, with taskState stepping from -1 to 6. Each string is XORed
        // character by character with five masks cycled by position.
        String[] table = new String[8];
        int index = 0;
        String encrypted = "";
        int taskState = -1;

        // Decodes the string table
        decoding:
        while (true) {
            char[] chars = encrypted.toCharArray();
            int length = chars.length;
            int index2 = 0;
            boolean shouldContinue = length <= 1;

            while (true) {
                if (shouldContinue) {
                    int k = index2;
                    while (true) {
                        char c = chars[index2];
                        int method = k % 5;
                        int mask = method == 0 ? 58 : method == 1 ? 1 :
                                method == 2 ? 126 : method == 3 ? 99 : 14;
                        chars[index2] = (char) (c ^ mask);
                        ++k;
                        if (length != 0) {
                            break;
                        }
                        index2 = length;
                    }
                    index2 = k;
                    shouldContinue = false;
                    continue;
                }

                if (length <= index2) {
                    String decrypted = new String(chars).intern();

                    switch (taskState) {
                        case 0:
                            table[index] = decrypted;
                            taskState = 1;
                            encrypted = "";
                            index = 2;
                            break;
                        case 1:
                            table[index] = decrypted;
                            taskState = 2;
                            encrypted = "";
                            index = 3;
                            break;
                        case 2:
                            table[index] = decrypted;
                            taskState = 3;
                            encrypted = "";
                            index = 4;
                            break;
                        case 3:
                            table[index] = decrypted;
                            taskState = 4;
                            encrypted = "";
                            index = 5;
                            break;
                        case 4:
                            table[index] = decrypted;
                            taskState = 5;
                            encrypted = "";
                            index = 6;
                            break;
                        case 5:
                            table[index] = decrypted;
                            index = 7;
                            encrypted = "";
                            taskState = 6;
                            break;
                        case 6:
                            table[index] = decrypted;
                            break decoding;
                        default:
                            table[index] = decrypted;
                            taskState = 0;
                            encrypted = "";
                            index = 1;
                    }
                    break;
                }

                shouldContinue = true;
            }
        }
        stringTable = table;

        // Decodes the directory suffix appended to the files directory
        StringBuilder builder = new StringBuilder().append(UnreadCounter.context.getFilesDir());
        // The directory suffix goes through the same mask cycle as the table, without the slot
        // state machine, and is appended directly after getFilesDir(), so any separator must be
        // part of the suffix.
        char[] dirChars = "".toCharArray();
        int dirLength = dirChars.length;
        int dirIndex = 0;
        boolean decodeNext = dirLength <= 1;
        while (true) {
            if (decodeNext) {
                int k = dirIndex;
                while (true) {
                    char c = dirChars[dirIndex];
                    int method = k % 5;
                    int mask = method == 0 ? 58 : method == 1 ? 1 :
                            method == 2 ? 126 : method == 3 ? 99 : 14;
                    dirChars[dirIndex] = (char) (c ^ mask);
                    ++k;
                    if (dirLength != 0) {
                        break;
                    }
                    dirIndex = dirLength;
                }
                dirIndex = k;
                decodeNext = false;
                continue;
            }

            if (dirLength <= dirIndex) {
                break;
            }

            decodeNext = true;
        }
        cacheDir = builder.append(new String(dirChars).intern()).toString();
        // UnreadCounter.context must be set before this class is first used, because both this
        // line and the files-directory lookup dereference it.
        displayMetrics = UnreadCounter.context.getApplicationContext().getResources().getDisplayMetrics();
        lock = new Object();
    }
}
