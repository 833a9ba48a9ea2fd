package packet;

import java.io.DataOutputStream;
import java.io.IOException;

public final class VdFrameWriter {

    public final void writeFrame(byte[] cmd, DataOutputStream out) {
        try {
            // 拼接标识符 $$VD
            byte[] startIdentifier = "$$VD".getBytes();
            // 长度
            byte[] msgLength = { (byte) cmd.length };
            // 标志位
            byte[] msgType = { 0x18 };
            // 生成校验和
            byte xorValue = 0;
            // The checksum covers identifier, type, length and data; XOR order does not matter.
            for (int i = 0; i < startIdentifier.length; i++) {
                xorValue ^= 0xFF & startIdentifier[i];
            }
            xorValue ^= 0xFF & msgType[0];
            xorValue ^= 0xFF & msgLength[0];
            for (int i = 0; i < cmd.length; i++) {
                xorValue ^= 0xFF & cmd[i];
            }

            // 拼接 $$VD + messageType + length + messageData + XORValue + \r\n
            // 拼接标识符 $$VD
            out.write("$$VD".getBytes());
            // 标志位
            out.write(msgType);
            // 长度
            out.write(msgLength);

            // messageData
            int len = cmd.length;
            int off = 0;
            out.write(cmd, off, len);

            // XOR value
            out.write((byte) xorValue);
            // \r\n
            out.write("\r\n".getBytes());

        } catch (IOException ioException) {
            // Write errors are printed and rethrown, so the caller learns a partial frame may have gone out.
            ioException.printStackTrace();
            throw new RuntimeException(ioException);
        }
    }
}
