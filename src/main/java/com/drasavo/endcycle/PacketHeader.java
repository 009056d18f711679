/*
 * Reads fixed-offset fields of a header that starts at offset in data, and stamps a table-driven
 * CRC over the header plus an optional suffix range. Multi-byte fields are little-endian.
 */
package com.drasavo.endcycle;

public class PacketHeader {
	// CRC-32 lookup table (polynomial 0x04C11DB7)
	public static int[] CRC_TABLE = new int[256];

	static {
		for (int i = 0; i < CRC_TABLE.length; i++) {
			// The entries are built once at class load; for example, entry 1 comes out as
			// 0x04C11DB7 and entry 0 as 0.
			CRC_TABLE[i] = computeCrcEntry(i);
		}
	}

	public byte[] data;
	public int offset;
	public int length;
	public byte[] suffix;
	public int suffixOffset;
	public int suffixLength;

	/**
	 * Byte 4: the stream structure version.
	 */
	public int readVersion() {
		return data[offset + 4] & 0xFF;
	}

	public int isFlagSet2() {
		// Returns the masked bit itself, 2 when set and 0 otherwise, not a boolean; the other flag
		// readers work the same way with bits 1 and 4.
		return data[offset + 5] & 2;
	}

	public void writeCrc() {
		int crc = 0;

		for (int i = 0; i < length; i++) {
			// This is a most-significant-bit-first update: the top byte of the running value,
			// mixed with the next input byte, selects the table entry. The value starts at 0 and
			// is not inverted at the end.
			crc = CRC_TABLE[((crc >>> 24) & 0xFF) ^ (data[offset + i] & 0xFF)] ^ (crc << 8);
		}

		for (int i = 0; i < suffixLength; i++) {
			int b = suffix[suffixOffset + i];
			crc = CRC_TABLE[((crc >>> 24) & 0xFF) ^ (b & 0xFF)] ^ (crc << 8);
		}

		// The result is stored low byte first in bytes 22 to 25.
		data[offset + 22] = (byte) (crc);
		data[offset + 23] = (byte) (crc >>> 8);
		data[offset + 24] = (byte) (crc >>> 16);
		data[offset + 25] = (byte) (crc >>> 24);
	}

	public int isFlagSet1() {
		return data[offset + 5] & 1;
	}

	public int isFlagSet4() {
		return data[offset + 5] & 4;
	}

	public long readLong() {
		// Reads the eight bytes at 6 to 13, with byte 13 as the most significant.
		long ret = (data[offset + 13] & 0xFF);
		ret = ret << 8 | (data[offset + 12] & 0xFF);
		ret = ret << 8 | (data[offset + 11] & 0xFF);
		ret = ret << 8 | (data[offset + 10] & 0xFF);
		ret = ret << 8 | (data[offset + 9] & 0xFF);
		ret = ret << 8 | (data[offset + 8] & 0xFF);
		ret = ret << 8 | (data[offset + 7] & 0xFF);
		ret = ret << 8 | (data[offset + 6] & 0xFF);
		return ret;
	}

	public int readIntAt18() {
		int ret = (data[offset + 18] & 0xFF);
		ret = ret | (data[offset + 19] & 0xFF) << 8;
		ret = ret | (data[offset + 20] & 0xFF) << 16;
		ret = ret | (data[offset + 21] & 0xFF) << 24;
		return ret;
	}

	public int readIntAt14() {
		int ret = (data[offset + 14] & 0xFF);
		ret = ret | (data[offset + 15] & 0xFF) << 8;
		ret = ret | (data[offset + 16] & 0xFF) << 16;
		ret = ret | (data[offset + 17] & 0xFF) << 24;
		return ret;
	}

	public int getType() {
		return data[offset + 4] & 0xFF;
	}

	public static int computeCrcEntry(int entry) {
		int ret = 0xFF000000 & (entry << 24);

		for (int i = 0; i < 8; i++) {
			if ((ret & 0x80000000) != 0) {
				ret = 0x04C11DB7 ^ (ret << 1);
			} else {
				ret = ret << 1;
			}

			ret &= 0xFFFFFFFF;
		}

		return ret;
	}
}
