package garvalix.Common;

import java.io.ByteArrayOutputStream;

/**
 * H.264 helpers for FLV video tag bodies (byte 0 frame kind and codec, byte 1 packet type, bytes
 * 2-4 composition time, then the payload): turning them into Annex B data for MediaCodec, and
 * reading the picture size from a sequence parameter set.
 */
public class H264Utils {

	private static final byte[] START_CODE = { 0, 0, 0, 1 };

	public static class H264Info {
		public int profile;
		public int level;
		public int width;
		public int height;
	}

	/**
	 * Sleeps without reporting an interrupt; the interrupt flag is set again.
	 */
	public static void sleep(long ms) {
		if (ms <= 0) {
			return;
		}
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	/**
	 * The AVC decoder configuration of a config packet (0x17 0x00) as start code + SPS, then start
	 * code + PPS for each, the layout MediaCodec takes as codec config.
	 */
	public static byte[] makeConfig(byte[] flv) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// 5 bytes of tag head, then version, profile, compatibility, level, NAL length size
		int pos = 5 + 5;
		int spsCount = flv[pos++] & 0x1F;
		for (int i = 0; i < spsCount; i++) {
			int len = ((flv[pos] & 0xFF) << 8) | (flv[pos + 1] & 0xFF);
			pos += 2;
			out.write(START_CODE, 0, 4);
			out.write(flv, pos, len);
			pos += len;
		}
		int ppsCount = flv[pos++] & 0xFF;
		for (int i = 0; i < ppsCount; i++) {
			int len = ((flv[pos] & 0xFF) << 8) | (flv[pos + 1] & 0xFF);
			pos += 2;
			out.write(START_CODE, 0, 4);
			out.write(flv, pos, len);
			pos += len;
		}
		return out.toByteArray();
	}

	/**
	 * The NAL units of a frame packet (packet type 0x01, each unit after a 4-byte length) with a
	 * start code before each. null for other packet types or when a length runs past the end.
	 */
	public static byte[] makePackage(byte[] flv) {
		if (flv.length < 5 || flv[1] != 0x01) {
			return null;
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		int pos = 5;
		while (pos + 4 <= flv.length) {
			int len = ((flv[pos] & 0xFF) << 24) | ((flv[pos + 1] & 0xFF) << 16)
					| ((flv[pos + 2] & 0xFF) << 8) | (flv[pos + 3] & 0xFF);
			pos += 4;
			if (len <= 0 || len > flv.length - pos) {
				return null;
			}
			out.write(START_CODE, 0, 4);
			out.write(flv, pos, len);
			pos += len;
		}
		return out.size() == 0 ? null : out.toByteArray();
	}

	/**
	 * Reads profile, level and the cropped picture size from an SPS NAL unit (starting with its
	 * NAL header byte; bytes after the SPS are not read).
	 */
	public static H264Info h264_decode_seq_parameter_set(byte[] nal) {
		BitReader r = new BitReader(unescape(nal));
		H264Info info = new H264Info();
		r.bits(8); // NAL header
		info.profile = r.bits(8);
		r.bits(8); // constraint flags
		info.level = r.bits(8);
		r.ue(); // seq_parameter_set_id
		int chromaFormat = 1;
		int p = info.profile;
		if (p == 100 || p == 110 || p == 122 || p == 244 || p == 44 || p == 83 || p == 86
				|| p == 118 || p == 128 || p == 138 || p == 139 || p == 134 || p == 135) {
			chromaFormat = r.ue();
			if (chromaFormat == 3) {
				r.bits(1); // separate_colour_plane_flag
			}
			r.ue(); // bit_depth_luma_minus8
			r.ue(); // bit_depth_chroma_minus8
			r.bits(1); // qpprime_y_zero_transform_bypass_flag
			if (r.bits(1) == 1) { // seq_scaling_matrix_present_flag
				int lists = chromaFormat == 3 ? 12 : 8;
				for (int i = 0; i < lists; i++) {
					if (r.bits(1) == 1) {
						skipScalingList(r, i < 6 ? 16 : 64);
					}
				}
			}
		}
		r.ue(); // log2_max_frame_num_minus4
		int pocType = r.ue();
		if (pocType == 0) {
			r.ue(); // log2_max_pic_order_cnt_lsb_minus4
		} else if (pocType == 1) {
			r.bits(1); // delta_pic_order_always_zero_flag
			r.se(); // offset_for_non_ref_pic
			r.se(); // offset_for_top_to_bottom_field
			int cycle = r.ue();
			for (int i = 0; i < cycle; i++) {
				r.se();
			}
		}
		r.ue(); // max_num_ref_frames
		r.bits(1); // gaps_in_frame_num_value_allowed_flag
		int widthMbs = r.ue() + 1;
		int heightMapUnits = r.ue() + 1;
		int frameMbsOnly = r.bits(1);
		if (frameMbsOnly == 0) {
			r.bits(1); // mb_adaptive_frame_field_flag
		}
		r.bits(1); // direct_8x8_inference_flag
		int cropLeft = 0, cropRight = 0, cropTop = 0, cropBottom = 0;
		if (r.bits(1) == 1) {
			cropLeft = r.ue();
			cropRight = r.ue();
			cropTop = r.ue();
			cropBottom = r.ue();
		}
		int cropUnitX = chromaFormat == 1 || chromaFormat == 2 ? 2 : 1;
		int cropUnitY = (chromaFormat == 1 ? 2 : 1) * (2 - frameMbsOnly);
		info.width = widthMbs * 16 - (cropLeft + cropRight) * cropUnitX;
		info.height = (2 - frameMbsOnly) * heightMapUnits * 16 - (cropTop + cropBottom) * cropUnitY;
		return info;
	}

	private static void skipScalingList(BitReader r, int size) {
		int last = 8;
		int next = 8;
		for (int j = 0; j < size; j++) {
			if (next != 0) {
				next = (last + r.se() + 256) % 256;
			}
			last = next == 0 ? last : next;
		}
	}

	/** drops the emulation prevention byte of each 00 00 03 */
	private static byte[] unescape(byte[] nal) {
		ByteArrayOutputStream out = new ByteArrayOutputStream(nal.length);
		int zeros = 0;
		for (byte b : nal) {
			if (zeros >= 2 && b == 0x03) {
				zeros = 0;
				continue;
			}
			out.write(b);
			zeros = b == 0 ? zeros + 1 : 0;
		}
		return out.toByteArray();
	}

	private static class BitReader {
		private final byte[] data;
		private int bit;

		BitReader(byte[] data) {
			this.data = data;
		}

		int bits(int n) {
			int value = 0;
			for (int i = 0; i < n; i++) {
				int b = (data[bit >> 3] >> (7 - (bit & 7))) & 1;
				value = (value << 1) | b;
				bit++;
			}
			return value;
		}

		/** unsigned Exp-Golomb */
		int ue() {
			int zeros = 0;
			while (bits(1) == 0) {
				zeros++;
			}
			return (1 << zeros) - 1 + bits(zeros);
		}

		/** signed Exp-Golomb */
		int se() {
			int k = ue();
			return (k & 1) == 1 ? (k + 1) / 2 : -(k / 2);
		}
	}
}
