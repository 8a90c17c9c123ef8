/*
 * Process-wide file writer: one shared instance appends raw byte chunks to a data file and
 * timestamped text lines to a separate log file, creating parent directories on demand. setFile
 * must run before write, because write does nothing until the file exists and writable is true;
 * setLogFile must run before appendLog. A running byte total feeds an optional progress listener.
 * stopWriting halts later writes, rotateFile renames the data file, and formatSize turns byte
 * counts into short readable strings.
 */
package app.listener;

import org.apache.commons.io.FileUtils;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FileLogger {

	public FileLogger() {

	}

	public File file;
	public File logFile;
	public long bytesWritten;
	/**
	 * Volatile so that a stopWriting call on another thread is seen by write; setFile sets it true
	 * only when it creates a new file.
	 */
	public volatile boolean writable;
	public FileLogger.ProgressListener progressListener;

	public static class FileLoggerHolder {
		public static final FileLogger INSTANCE = new FileLogger();

		public static FileLogger getInstance() {
			return INSTANCE;
		}
	}


	public static FileLogger getInstance() {
		return FileLoggerHolder.getInstance();
	}

	public void write(byte[] data) {
		if (file != null && file.exists() && writable) {
			try {
				// The total and the listener are updated before the append, so the listener's
				// count already includes this chunk.
				bytesWritten += (long) data.length;
				if (progressListener != null) progressListener.onProgress(bytesWritten);
				FileUtils.writeByteArrayToFile(file, data, true);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	public void appendLog(String text) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd,HH:mm:ss", Locale.getDefault());
		String formatTime = sdf.format(new Date(System.currentTimeMillis()));
		// The timestamp is joined straight to the text with no separator, and each entry ends in
		// CRLF.
		String log = formatTime + text + "\r\n";
		try {
			FileUtils.writeStringToFile(logFile,log,"UTF-8",true);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void setFile(String filePath) {
		bytesWritten = 0;
		file = new File(filePath);
		try {
			FileUtils.forceMkdirParent(file);
			// If the file already exists, writable keeps its previous value, while bytesWritten is
			// still reset to zero.
			if (file.exists() == false) {
				writable = file.createNewFile();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setLogFile(String filePath){
		logFile = new File(filePath);
		try {
			FileUtils.forceMkdirParent(logFile);
			if (logFile.exists() == false){
				logFile.createNewFile();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	public File getFile() { return file; }

	public void rotateFile(String suffix) {
		// Every ".v" in the path is removed before the suffix is added, e.g. /x/a.v with suffix
		// .mp4 becomes /x/a.mp4; if the move fails, file keeps pointing at the old path.
		File newFile = new File(file.getAbsolutePath().replace(".v", "") + suffix);
		try {
			FileUtils.moveFile(file, newFile);
			file = newFile;
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void stopWriting() { writable = false; }

	public static String formatSize(long size) {
		DecimalFormat decimalFormat = new DecimalFormat("#.00");//构造方法的字符格式这里如果小数不足2位,会以0补足.
		String sizeStr;
		// Each step divides by a power of 1024, e.g. 1536 gives 1536/1024.0 = 1.5, printed as
		// 1.50K.
		if (size < 1024) { sizeStr = decimalFormat.format((double) size) + "B"; }
		else if (size < 1048576) { sizeStr = decimalFormat.format(size / 1024.0) + "K"; }
		else if (size < 1073741824) { sizeStr = decimalFormat.format(size / 1048576.0) + "M"; }
		else { sizeStr = decimalFormat.format(size / 1073741824.0) + "G"; }
		return sizeStr;
	}

	public interface ProgressListener { void onProgress(long bytesWritten); }

}
