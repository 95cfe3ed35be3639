// Backend replacement: stock in (StockInOptions, stockIn) and backgroundAttachmentUpdate.
package backend;

import static backend.BackendServer.*;

final class StockInApi {

    private StockInApi() {
    }

    static void register() {
    }
}
