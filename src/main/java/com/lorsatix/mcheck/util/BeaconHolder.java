/*
 * Parses one BLE advertisement record by finding a two-byte marker near its start, then reading a
 * 16-byte UUID and two 16-bit numbers at fixed offsets after it. The results go into fields and
 * into a Beacon held in a one-element list. With no marker, uuid stays null, major and minor stay
 * 0, and the list is empty.
 */
package com.lorsatix.mcheck.util;

import com.lorsatix.mcheck.model.Beacon;

import java.util.ArrayList;
import java.util.List;

public class BeaconHolder {
	private String uuid;
	private int major;
	private int minor;
	private List<Beacon> beaconList;

	private Beacon beacon = new Beacon();
	
	{
		beaconList = new ArrayList<Beacon>();
	}

	public BeaconHolder(byte[] scanRecord) {
		int startByte = 2;
		boolean patternFound = false;
		// Tries offsets 2 to 5 only; after a match, reads go up to index startByte + 23, so
		// shorter records throw ArrayIndexOutOfBoundsException.
		while (startByte <= 5) {
			if ((scanRecord[startByte + 2] & 0xff) == 0x02
					&& (scanRecord[startByte + 3] & 0xff) == 0x15) {
				patternFound = true;
				break;
			}
			startByte++;
		}
		
		if (patternFound) {
			byte[] uuidBytes = new byte[16];
			System.arraycopy(scanRecord, startByte + 4, uuidBytes, 0, 16);
			String hexString = byteArrayToHex(uuidBytes);

			// Here is your UUID
			uuid = hexString.substring(0, 8) + "-"
					+ hexString.substring(8, 12) + "-"
					+ hexString.substring(12, 16) + "-"
					+ hexString.substring(16, 20) + "-"
					+ hexString.substring(20, 32);

			// Here is your Major value
			major = (scanRecord[startByte + 20] & 0xff) * 0x100
					+ (scanRecord[startByte + 21] & 0xff);

			// Here is your Minor value
			minor = (scanRecord[startByte + 22] & 0xff) * 0x100
					+ (scanRecord[startByte + 23] & 0xff);
			
			// Major and minor are big-endian byte pairs; for example, bytes 0x01, 0x02 give 1 *
			// 256 + 2 = 258.
			beacon.setBeaconUuid(uuid);
			beacon.setMajor(major);
			beacon.setMinor(minor);
			
			beaconList.add(beacon);
		}
	}

	public String getUuid() {
		return uuid;
	}

	public int getMajor() {
		return major;
	}

	public int getMinor() {
		return minor;
	}
	
	public List<Beacon> getBeaconList() {
		return this.beaconList;
	}

	private String byteArrayToHex(byte[] byteArray) {
		if (byteArray == null || byteArray.length == 0) {
			return null;
		}

		StringBuffer sb = new StringBuffer(byteArray.length * 2);
		for (int i = 0; i < byteArray.length; i++) {
			// bitwise and with 0xff to avoid potential problem with sign
			// extension
			String hexNumber = "0" + Integer.toHexString(0xff & byteArray[i]);
			// Keeps the last two characters of the zero-padded string, so 0x0A becomes "0a" and
			// 0xFF stays "ff".
			sb.append(hexNumber.substring(hexNumber.length() - 2));
		}

		return sb.toString();
	}
}
