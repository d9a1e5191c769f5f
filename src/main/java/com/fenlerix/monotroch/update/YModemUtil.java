/*
 * Builds the byte packets of a YModem-style file transfer: a hello string, a 128-byte header
 * packet that names the file, numbered data packets, an EOT byte and an all-zero closing packet.
 * Every data packet is a three-byte header, then the payload, then a two-byte CRC. One shared
 * CRC16 instance computes every CRC. The caller sends the packets in that order and supplies each
 * packet number.
 */
package com.fenlerix.monotroch.update;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

public class YModemUtil {
    private static final byte  SOH = 0x01;  // Same as ASCII_SOH
    private static final byte  STX = 0x02;  // Same as ASCII_STX
    private static final byte  EOT = 0x04;  // Same as ASCII_EOT
    private static final byte  CPMEOF = 0x00;

    private static final  String HELLO = "%";
    private static CRC16 crc16 = new CRC16();

    public static byte[] getYModelHello()
    {
        return HELLO.getBytes();
    }

    /**
     * Lays out the name, a zero byte, the length as decimal text, a zero byte and the md5 text,
     * then pads or cuts the result to 128 bytes. For example, "a.bin", 1024 and a 32-character md5
     * give 5+1+4+1+32 = 43 bytes followed by 85 zeros, sent as packet 0 in a 133-byte frame.
     */
    public  static byte[] getFileNamePackage(String fileName, int fileLength, String md5) throws IOException {
        byte[] fileNameByte = fileName.getBytes();
        byte[] fileLengthByte = (fileLength+"").getBytes();


        byte[] temp = concat(fileNameByte, new byte[]{0x00}, fileLengthByte);
        temp = concat(temp, new byte[]{0x00}, md5.getBytes());

        temp = Arrays.copyOf(temp, 128);  //补0

        return getDataPackage(temp,128,(byte) 0);

    }


    public static byte[] getDataPackage(byte[] contentData, int packetSize, byte packetNumber) throws IOException {

        // A 1024-byte payload is marked STX and any other length SOH, so the type follows the
        // array length, not packetSize.
        byte[] dataHeader = getDataHeader(packetNumber, contentData.length == 1024 ? STX : SOH);

        // When packetSize is smaller than the array, the bytes from packetSize to the end are
        // zeroed in place, which changes the caller's array; this lets a short final block travel
        // in a full-size buffer.
        if(packetSize < contentData.length)
        {
            //补0操作
            for (int i = packetSize; i < contentData.length; i++) {
                contentData[i] = 0;
            }
        }

        // The CRC covers only the payload, not the header.
        short crc = (short) crc16.calcCRC(contentData);


        ByteArrayOutputStream byteArrayOutputStream= new ByteArrayOutputStream();
        DataOutputStream dataOutputStream= new DataOutputStream(byteArrayOutputStream);

        // writeShort writes the CRC high byte first.
        dataOutputStream.writeShort(crc);
        dataOutputStream.close();

        return concat(dataHeader,contentData, byteArrayOutputStream.toByteArray());
    }

    public static byte[] getEOT() {
        return new byte[]{EOT};
    }

    public static byte[] getEnd() throws IOException {
        // Sends a 128-byte all-zero payload as packet 0, giving SOH, 0x00, 0xFF, the zeros and the
        // CRC.
        return getDataPackage(new byte[128],128,(byte) 0);
    }

    public static InputStream getInputStream(Context context,String path) throws IOException {
        InputStreamSource isSource = new InputStreamSource();
        return isSource.getStream(context, path);
    }

    private static byte[] getDataHeader(byte packetNumber, byte packetSize)
    {
        byte packetNumberAfterMod = (byte) (packetNumber %598);
        // The header is the type byte, the packet number and its bitwise complement; packet 1
        // gives SOH, 0x01, 0xFE.
        return concat(new byte[]{packetSize}, new byte[]{packetNumberAfterMod}, new byte[]{(byte) ~packetNumberAfterMod});
    }

    private static  byte[] concat(byte[] a, byte[] b, byte[] c) {
        int aLen = a.length;
        int bLen = b.length;
        int cLen = c.length;
        byte[] d = new byte[aLen+bLen+cLen];
        System.arraycopy(a, 0, d, 0, aLen);
        System.arraycopy(b, 0, d, aLen, bLen);
        System.arraycopy(c, 0, d, aLen+bLen, cLen);
        return d;
    }
    private static  byte[] concat2(byte[] a, byte[] b, byte[] c) {
        int aLen = a.length;
        int bLen = b.length;
        int cLen = c.length;
        byte[] d = new byte[aLen+bLen+cLen+1];
        System.arraycopy(a, 0, d, 0, aLen);
        System.arraycopy(b, 0, d, aLen, bLen);
        System.arraycopy(c, 0, d, aLen+bLen, cLen);

        System.arraycopy(new byte[]{0x20}, 0, d, aLen+bLen+cLen, 1);

        return d;
    }
}
