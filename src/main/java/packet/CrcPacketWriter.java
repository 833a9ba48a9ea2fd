/*
 * Frames a byte array into an 8-byte header, the data and a 4-byte little-endian CRC32 of the
 * data, then writes the result to the stream. The total size is len + 12 bytes; for example, 3
 * data bytes give a 15-byte packet.
 */
package packet;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class CrcPacketWriter {
    /**
     * Sends the first len bytes of data. A negative len or one beyond its length throws,
     * and len 0 returns false without writing.
     */
    public final boolean writeCrcPacket(byte[] data, DataOutputStream out ,int len) {
        byte[] buffer = new byte[len];
        System.arraycopy(data, 0, buffer, 0, len);
        byte[] sendCmd = null;
        if (len > 0) {
            ByteArrayOutputStream byte_s = new ByteArrayOutputStream();

            // Packet start code
            byte[] packetStartCode = new byte[12 + buffer.length];
            // The fixed header bytes are CC 33 00 00 01 00, followed by the two length bytes.
            packetStartCode[0] = (byte) (0xCC & 0xFF);
            packetStartCode[1] = (byte) (0x33 & 0xFF);
            packetStartCode[2] = 0x00;
            packetStartCode[3] = 0x00;
            packetStartCode[4] = 0x01;
            packetStartCode[5] = 0x00;
            // data length，按小端序逐字节填入
            byte[] gpsDataLength = new byte[2];
            // The length is stored little-endian, and only its low 16 bits are kept: 300 gives
            // 0x2C, 0x01.
            int value = buffer.length;
            for (int i2 = 0; i2 < 2; i2++) {
                int offset = i2 * 8;
                gpsDataLength[i2] = (byte) ((value >>> offset) & 0xFF);
            }
            packetStartCode[6] = (byte) (gpsDataLength[0] & 0xFF);
            packetStartCode[7] = (byte) (gpsDataLength[1] & 0xFF);

            // Only the 8 header bytes are written from this array, not its full length.
            byte_s.write(packetStartCode, 0, 4 * 2);
            // 写GPS数据
            byte_s.write(buffer, 0, buffer.length);
            // CRC只计算数据部分，不包含包头
            int start = 0;
            int end = (start + buffer.length);

            // CRC32（反射多项式0xEDB88320，初值0，无结果异或）
            long CR5_DEF_CRC32_INITIALVALUE = 0x00000000;
            long crc = CR5_DEF_CRC32_INITIALVALUE;

            // Each byte XORs the CRC's low byte with the data byte, shifts it eight times applying
            // the polynomial on each set bit, and then XORs in the CRC shifted right by 8.
            for (int i = 0; i < len; i++) {
                if (i < end) {
                    long high = (crc >> 8) & 0x00FFFFFFL;
                    long low;
                    try {
                        // The & 0xFF masking drops the sign extension of negative data bytes.
                        low = ((int) crc ^ buffer[i]) & 0xFF;
                    } catch (Exception e) {
                        e.printStackTrace();
                        continue;
                    }
                    for (int k = 8; k > 0; k--) {
                        long bit = low & 1L;
                        low >>= 1;
                        if (bit == 1L) {
                            low ^= 0xEDB88320L;
                        }
                    }
                    crc = low ^ high;
                }
            }

            // add CRC32，小端序
            byte[] crcData = new byte[4];
            // For example, a CRC of 0x12345678 is written as 78 56 34 12.
            for (int i2 = 0; i2 < 4; i2++) {
                int offset = i2 * 8;
                crcData[i2] = (byte) ((crc >>> offset) & 0xFF);
            }
            byte_s.write(crcData, 0, 4);

            sendCmd = byte_s.toByteArray();
        }

        // sendCmd is null only when len is 0.
        if (sendCmd == null) {
            return false;
        }

        // Returns false if the write throws.
        try {
            // 发送指令
            out.write(sendCmd, 0, sendCmd.length);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

}
