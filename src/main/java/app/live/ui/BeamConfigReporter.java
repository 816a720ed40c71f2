/*
 * Builds one stats event from device and beam settings and hands it to StatsReporter.prepare().
 * When beamMode is 8, the reported mode is first remapped from the nine-beam sub-mode and
 * green-beam availability. Every other mode passes through unchanged. Null strings are sent as
 * empty strings.
 */
package app.live.ui;

import com.hl.vcall.dimensutils.Beam9DimensUtils;

import analytics.StatsReporter;
import util.strings.StringDecoder;

public class BeamConfigReporter {

	public static void reportBeamConfig(String model, int sdkInt, int screenWidth, String cpuAbi,
										int cpuCores, int memoryMb, int gpuVersion, String glVendor,
										int beamCount, int beamMode, int selectedBeamFlag, int version,
										boolean isVipAvailable, Beam9DimensUtils.NineBeamMode nineBeamMode,
										boolean isGreenBeamAvailable) {
		int result = beamMode;
		// Only mode 8 is refined. For example, TWO_MODE gives 15 with green beam and 11 without.
		// NINE_MODE keeps 8 unless green beam is available, in which case it gives 14. A null or
		// any other nineBeamMode leaves 8 as is.
		if (result == 8) {
			if (nineBeamMode == Beam9DimensUtils.NineBeamMode.TWO_MODE) {
				result = isGreenBeamAvailable ? 15 : 11;
			} else if (nineBeamMode == Beam9DimensUtils.NineBeamMode.FOUR_MODE) {
				result = isGreenBeamAvailable ? 16 : 12;
			} else if (nineBeamMode == Beam9DimensUtils.NineBeamMode.SIX_MODE) {
				result = isGreenBeamAvailable ? 17 : 13;
			} else if (nineBeamMode == Beam9DimensUtils.NineBeamMode.NINE_MODE) {
				result = isGreenBeamAvailable ? 14 : 8;
			}
		}
		StatsReporter statsReporter = new StatsReporter(StringDecoder.decode("", ""));
		statsReporter.values.put(StringDecoder.decode("", ""), sdkInt);
		statsReporter.putString(StringDecoder.decode("", ""),
				model != null ? model : "");
		statsReporter.values.put(StringDecoder.decode("", ""), screenWidth);
		statsReporter.putString(StringDecoder.decode("", ""),
				cpuAbi != null ? cpuAbi : "");
		statsReporter.values.put(StringDecoder.decode("", ""), cpuCores);
		statsReporter.values.put(StringDecoder.decode("", ""), memoryMb);
		statsReporter.values.put(StringDecoder.decode("", ""), gpuVersion);
		statsReporter.putString(StringDecoder.decode("", ""),
				glVendor != null ? glVendor : "");
		statsReporter.values.put(StringDecoder.decode("", ""), beamCount);
		statsReporter.values.put(StringDecoder.decode("", ""), selectedBeamFlag);
		statsReporter.values.put(StringDecoder.decode("", ""), result);
		statsReporter.values.put(StringDecoder.decode("", ""), 2);
		statsReporter.values.put(StringDecoder.decode("", ""), version);
		// The VIP flag is sent as a byte: 1 when available and 2 when not, not 0 and 1.
		statsReporter.values.put(StringDecoder.decode("", ""), (byte) (isVipAvailable ? 1 : 2));
		statsReporter.prepare();
	}
}
