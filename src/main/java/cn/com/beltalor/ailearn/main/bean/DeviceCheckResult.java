/*
 * Reports the outcome of a device check: a success flag, an error message and whether a repair was
 * made.
 */
package cn.com.beltalor.ailearn.main.bean;

public class DeviceCheckResult {

    public boolean isSuccess;
    public String errorMsg;
    public boolean isRepaired;

    public DeviceCheckResult(boolean integrity) {
        isSuccess = integrity;
        errorMsg = errorMsg;
        isRepaired = isRepaired;
    }

    /**
     * integrity becomes isSuccess.
     */
    public DeviceCheckResult(boolean integrity, String errorMsg, boolean isRepaired) {
        isSuccess = integrity;
        this.errorMsg = errorMsg;
        this.isRepaired = isRepaired;
    }
}
