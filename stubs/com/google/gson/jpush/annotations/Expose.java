// Stand-in for the JMessage SDK's shaded copy of Gson's @Expose (com.google.gson.jpush is not served):
// marks the fields of a command that are written out.
package com.google.gson.jpush.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Expose {
}
