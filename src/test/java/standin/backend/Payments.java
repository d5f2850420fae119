package standin.backend;

import com.google.gson.JsonObject;

import java.util.List;

/** Test-only: settles an order as if its payer had paid (the stand-in itself never does); reads the shares handed out. */
public final class Payments {
    private Payments() {}

    public static synchronized void markPaid(String orderNo) {
        BillApi.settle(BillApi.orderByNo(orderNo));
    }

    /** The bill ids behind the latest share key the stand-in handed out, or null. */
    public static synchronized String lastSharedBills() {
        List<JsonObject> shares = BackendStandIn.rows("shares");
        return shares.isEmpty() ? null : BackendStandIn.s(shares.get(shares.size() - 1), "billIds");
    }
}
