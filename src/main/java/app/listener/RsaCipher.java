/*
 * Encrypts with an X.509 public key and decrypts with a PKCS#8 private key, using
 * RSA/ECB/PKCS1Padding, with a segmented mode for data larger than one RSA block. encryptSegmented
 * cuts the plaintext into 117-byte chunks, encrypts each and joins the ciphertexts with SEPARATOR.
 * decryptSegmented splits on the same marker and decrypts each piece, so the two only work as a
 * pair with matching keys. readAsset loads Base64 key text from app assets, and encryptAndVerify
 * chains these steps into a round trip that logs both results.
 */
package app.listener;

import android.content.Context;
import android.util.Base64;

import app.core.TraceLogger;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.Cipher;

/**
 * Description: RSA加解密工具类
 */
public class RsaCipher {

    //用于分片传输加解密
    public final static byte[] SEPARATOR = "#PART#".getBytes();

    /**
     * 私钥解密
     *
     * @param encryptedData 已加密数据
     * @param privateKey    私钥
     */
    public static byte[] decryptPrivate(byte[] encryptedData, byte[] privateKey) throws Exception {
        // The key bytes must be DER-encoded PKCS#8, as produced by Base64-decoding the body of a
        // PEM private key.
        PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(privateKey);
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        PrivateKey privateK = keyFactory.generatePrivate(keySpec);
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, privateK);
        // doFinal handles exactly one RSA block, so longer ciphertext must go through
        // decryptSegmented.
        return cipher.doFinal(encryptedData);
    }

    /**
     * 私钥解密（已分段）
     *
     * @param encryptedData 已加密数据
     * @param privateKey    私钥
     */
    public static byte[] decryptSegmented(byte[] encryptedData, byte[] privateKey) throws Exception {
        int separatorLength = SEPARATOR.length;
        // With an empty separator the whole input is decrypted as one block.
        if (separatorLength <= 0) {
            return decryptPrivate(encryptedData, privateKey);
        }
        byte[] block;
        int dataLength = encryptedData.length;
        int start = 0;
        boolean matchFlag;
        List<Byte> dataList = new ArrayList(1024);
        byte[] part;
        for (int i = 0; i < dataLength; i++) {
            matchFlag = false;
            // The final byte always closes the current block, so the last segment needs no
            // trailing separator.
            if (i == dataLength - 1) {
                matchFlag = true;
            } else if (encryptedData[i] == SEPARATOR[0]) {
                if (separatorLength == 1) {
                    matchFlag = true;
                } else if (i + separatorLength < dataLength) {
                    for (int j = 1; j < separatorLength; j++) {
                        if (SEPARATOR[j] == encryptedData[i + j]) {
                            if (j == separatorLength - 1) {
                                matchFlag = true;
                            }
                        } else {
                            break;
                        }
                    }
                }
            }
            if (matchFlag) {
                if (i == dataLength - 1) {
                    // For the last segment the block runs through the end of the data; otherwise
                    // it stops just before the separator.
                    block = new byte[dataLength - start];
                    System.arraycopy(encryptedData, start, block, 0, dataLength - start);
                } else {
                    block = new byte[i - start];
                    System.arraycopy(encryptedData, start, block, 0, i - start);
                }
                part = decryptPrivate(block, privateKey);
                for (byte b : part) {
                    dataList.add(b);
                }
                // Jumps past the separator so the next block starts after it, and the decrement
                // cancels the loop's own i++. A 6-byte separator found at i = 128 sets start to
                // 134, and the next check is at 134.
                i += separatorLength;
                start = i;
                i--;
            }
        }
        // Decrypted bytes are gathered as boxed Bytes and copied into a primitive array; empty
        // input gives an empty array.
        byte[] dataArray = new byte[dataList.size()];
        int index = 0;
        for (byte b : dataList) {
            dataArray[index] = b;
            index++;
        }
        return dataArray;
    }

    /**
     * 公钥加密
     *
     * @param encryptedData 原始数据
     * @param publicKey     公钥
     */
    public static byte[] encryptPublic(byte[] encryptedData, byte[] publicKey) throws Exception {
        // The public key bytes must be a DER X.509 SubjectPublicKeyInfo, as in the Base64 body of
        // a PEM public key.
        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(publicKey);
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        PublicKey publicK = keyFactory.generatePublic(keySpec);
        // 对数据加密
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, publicK);
        return cipher.doFinal(encryptedData);
    }

    /**
     * 公钥加密（已分段）
     *
     * @param encryptedData 原始数据
     * @param publicKey     公钥
     */
    public static byte[] encryptSegmented(byte[] encryptedData, byte[] publicKey) throws Exception {
        int dataLength = encryptedData.length;
        int keyMaxSize = 117; //密钥最大= 1024/8 - 11
        // Data that fits in one PKCS#1 block is encrypted once and has no separator in the output.
        if (dataLength <= keyMaxSize) {
            TraceLogger.log("没有分段");
            return encryptPublic(encryptedData, publicKey);
        } else {
            int blockSize = 0;
            byte[] block = new byte[keyMaxSize];
            int segCount = 0;
            List<Byte> dataList = new ArrayList<>(2048);
            byte[] part;
            // Each plaintext byte is copied into the current block, which is sealed at 117 bytes
            // or at the end of the input. With 300 bytes the blocks are 117, 117 and 66, and with
            // a 1024-bit key the output is 128 + 6 + 128 + 6 + 128 = 396 bytes.
            for (int i = 0; i < dataLength; i++) {
                block[blockSize] = encryptedData[i];
                blockSize++;
                if (blockSize == keyMaxSize || i == dataLength - 1) {
                    segCount++;
                    // The separator is written before every block except the first, so it only
                    // ever sits between ciphertexts.
                    if (segCount != 1) {
                        for (byte b : SEPARATOR) {
                            dataList.add(b);
                        }
                    }
                    part = encryptPublic(block, publicKey);
                    for (byte b : part) {
                        dataList.add(b);
                    }
                    if (i == dataLength - 1) {
                        block = null;
                    } else {
                        int remain = dataLength - i - 1;
                        // The next block is sized to what is left, so the short last block is
                        // encrypted without zero filler. After the second block of 300 bytes, i is
                        // 233 and remain is 66.
                        block = new byte[Math.min(keyMaxSize, remain)];
                    }
                    blockSize = 0;
                }
            }
            byte[] dataArray = new byte[dataList.size()];
            int index = 0;
            for (byte b : dataList) {
                dataArray[index] = b;
                index++;
            }
            return dataArray;
        }
    }

    public static String readAsset(Context context, String filePath) {
        StringBuilder builder = new StringBuilder();
        InputStream stream = null;
        try {
            stream = context.getAssets().open(filePath);
            BufferedReader reader = new BufferedReader(new InputStreamReader(stream));
            String line;
            while ((line = reader.readLine()) != null) {
                // Lines starting with '-' are skipped, which drops PEM header and footer lines and
                // leaves only the Base64 body, joined with '\n'.
                if (!line.isEmpty() && line.charAt(0) == '-') {
                    continue;
                }
                builder.append(line);
                builder.append('\n');
            }
        } catch (IOException ex) {
            // On a read error the text gathered so far is returned, possibly empty.
            ex.printStackTrace();
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
        }
        return builder.toString();
    }

    public static String encryptAndVerify(Context context, String originString) {
        TraceLogger.log(originString);
        String encryptedBase64 = "";
        // Key decoding runs before the try, so a malformed key file throws to the caller instead
        // of producing an empty result.
        byte[] publicKeyBytes = Base64.decode(readAsset(context, "s_public_key.pem").getBytes(), Base64.DEFAULT);
        String key = readAsset(context, "s_private_key.pem");
        byte[] secretKeyBytes = Base64.decode(key.getBytes(), Base64.DEFAULT);
        try {
            //明文
            byte[] plainBytes = originString.getBytes();
            //公钥加密
            byte[] encryptedBytes = encryptSegmented(plainBytes, publicKeyBytes);
            // Base64.DEFAULT inserts line breaks into the encoded text.
            encryptedBase64 = Base64.encodeToString(encryptedBytes, Base64.DEFAULT);
            TraceLogger.log("公钥加密后数据：" + encryptedBase64.length() + ":" + encryptedBase64);
            //私钥解密
            byte[] decryptedBytes = decryptSegmented(encryptedBytes, secretKeyBytes);
            TraceLogger.log("私钥解密后数据：" + new String(decryptedBytes, "utf-8"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returns an empty string only when encryption itself failed; a later decryption failure
        // still returns the ciphertext.
        return encryptedBase64;
    }
}
