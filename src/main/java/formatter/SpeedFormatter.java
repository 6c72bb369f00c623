/*
 * Scales a bit rate into a two-decimal number and a unit from bps to Gbps, dividing by 1024 at
 * each step.
 */
package formatter;

import java.util.Locale;

/**
 * 网速格式化
 */
public class SpeedFormatter {

    private static final String[] UNITS = {"bps", "Kbps", "Mbps", "Gbps"};

    /**
     * 把比特率换算成数值和单位，按 1024 进位，例如 1048576 → {"1.00", "Mbps"}
     *
     * @param bitsPerSecond 比特/秒
     * @return {数值, 单位}
     */
    public static String[] format(long bitsPerSecond) {
        double value = bitsPerSecond;
        int unit = 0;
        // Stops at Gbps, so larger rates stay in Gbps with a value above 1024. Values under 1024,
        // including 0 and negatives, stay in bps.
        while (value >= 1024 && unit < UNITS.length - 1) {
            value /= 1024;
            unit++;
        }
        return new String[]{String.format(Locale.US, "%.2f", value), UNITS[unit]};
    }
}
