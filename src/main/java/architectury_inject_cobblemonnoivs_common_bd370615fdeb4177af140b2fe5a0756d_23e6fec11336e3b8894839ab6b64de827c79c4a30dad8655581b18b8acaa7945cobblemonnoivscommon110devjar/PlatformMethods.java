/*
 * Answers with a fixed string which loader platform the code targets.
 */
package architectury_inject_cobblemonnoivs_common_bd370615fdeb4177af140b2fe5a0756d_23e6fec11336e3b8894839ab6b64de827c79c4a30dad8655581b18b8acaa7945cobblemonnoivscommon110devjar;

public final class PlatformMethods {
    /**
     * @return neoforge
     */
    public static String getCurrentTarget() {
        // Hard-coded, not detected at runtime, so every call returns the same value.
        return "neoforge";
    }
}
