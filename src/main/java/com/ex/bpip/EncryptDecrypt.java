/*
 * Turns text or streams into DES ciphertext and back, using a key built from a string. Text
 * results travel as Base64. Stream work goes through doCopy, which drains one stream into the
 * other and then closes both. Each call builds its own key and cipher, so calls share no state.
 */
package com.ex.bpip;

import android.os.Environment;
import android.util.Base64;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class EncryptDecrypt {
	File rootDir = Environment.getExternalStorageDirectory();
	
	public EncryptDecrypt() {
	}

	/**
	 * In ENCRYPT_MODE the text's bytes are encrypted and returned as Base64. In DECRYPT_MODE
	 * Base64 text is decoded and then decrypted. Any other mode returns the empty string.
	 */
	public static String encryptOrDecrypt(final String key, final int mode,
			final String text) throws Throwable {
		// Cipher
		DESKeySpec dks = new DESKeySpec(key.getBytes());
		SecretKeyFactory skf = SecretKeyFactory.getInstance("DES");
		SecretKey desKey = skf.generateSecret(dks);
		Cipher cipher = Cipher.getInstance("DES");// DES/ECB/PKCS5Padding for
													// SunJCE
		String out = "";
		if (mode == Cipher.ENCRYPT_MODE) {
			// Encryption
			cipher.init(Cipher.ENCRYPT_MODE, desKey);
			byte[] encryptedText = cipher.doFinal(text.getBytes());
			Log.i("Enc: ", "" + encryptedText);
			out = Base64.encodeToString(encryptedText, android.util.Base64.DEFAULT);
			Log.i("H", out); 
		} else if (mode == Cipher.DECRYPT_MODE) {
			// Decryption
			cipher.init(Cipher.DECRYPT_MODE, desKey);
			Log.i("Dec: ", text.trim().getBytes() + " :: "+ text+":::" + desKey + ":::");
			// The text is trimmed before decoding, so surrounding whitespace such as a trailing
			// newline does not reach the Base64 decoder.
			byte[] b = (byte[]) Base64.decode(text.trim(), android.util.Base64.DEFAULT);
			byte[] decTxt = cipher.doFinal(b);
			out = new String(decTxt);
			Log.i("H", out);
		}
		return out;
	}

	/**
	 * Encryption wraps the source and decryption wraps the sink, so in either mode every byte
	 * passes through the cipher exactly once. The return value is always "".
	 */
	public static String encryptOrDecryptFile(final String key,final int mode, InputStream in, OutputStream out)throws Throwable {
		DESKeySpec dks = new DESKeySpec(key.getBytes());
		SecretKeyFactory skf = SecretKeyFactory.getInstance("DES");
		SecretKey desKey = skf.generateSecret(dks);
		Cipher cipher = Cipher.getInstance("DES");// DES/ECB/PKCS5Padding for
													// SunJCE
		if (mode == Cipher.ENCRYPT_MODE) {
			cipher.init(Cipher.ENCRYPT_MODE, desKey);
			CipherInputStream cin = new CipherInputStream(in, cipher);
			doCopy(cin, out);
		} else if (mode == Cipher.DECRYPT_MODE) {
			cipher.init(Cipher.DECRYPT_MODE, desKey);
			CipherOutputStream cout = new CipherOutputStream(out, cipher);
			doCopy(in, cout);
		}
		return "";
	}

	public static void doCopy(InputStream is, OutputStream os) throws IOException {
		byte[] bytes = new byte[64];
		int numBytes;
		// Bytes are copied in 64-byte chunks until read returns -1. Closing a CipherOutputStream
		// at the end is what writes its final block.
		while ((numBytes = is.read(bytes)) != -1) {
			os.write(bytes, 0, numBytes);
		}
		Log.i("Size: ", "" + (os.toString().getBytes("UTF-16BE").length * 8));
		os.flush();
		os.close();
		is.close();
	}

}
