/*
 * Describes one file waiting for upload, deriving nearly every field from its name. parseFileName
 * splits the name on '_' into device number, uid, start and end time. From these it computes the
 * device id and name and the segment, then the FTP URL and the request order through
 * setFTPPortMode, the response order, and the display strings for times, duration and minutes. The
 * File constructors also add a size label from the file length. The long constructor copies values
 * as given without any parsing.
 */
package com.ixravia.zenlibrary.dao;

import app.config.AppConfig;
import app.listener.DateUtils;
import app.listener.FileLogger;

import java.io.File;
import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;

/**
 * 待上传的文件对象
 */
public class UploadFileBean implements Serializable {
	
	private File file;
	
	/**文件名*/
	private String fileName;
	/**分配的设备编号*/
	private int deviceNo;
	/**设备标识*/
	private int deviceID;
	/**设备物理号*/
	private String deviceName;
	/**用户标识*/
	private String uid;
	/**上传段值*/
	private String Segment;
	/**上传地址*/
	private String uploadUrl;
	/**上传的到设备报文*/
	private String uploadRequestOrder;
	/**设备的上传应答报文*/
	private String uploadResponseOrder;
	/**报告日期*/
	private String reportDate;
	/**上传状态*/
	private int status;
	/**文件尺寸*/
	private String size;
	/**开始时间展示字符串*/
	private String startTime;
	/**开始时间字符串*/
	private String startStr;
	/**结束时间展示字符串*/
	private String endTime;
	/***结束时间字符串*/
	private String endStr;
	/**总计时时间*/
	private String duration;
	/**总时长，单位分钟*/
	private String timeCount;

	/**
	 * 上传对象的构建
	 */
	public UploadFileBean(File file){
		// Same as passing port mode 0, which selects the default port 916.
		this(file,0);
	}
	
	public UploadFileBean(File myFile,int portMode){
		file=myFile;
		String fName=myFile.getName();
		parseFileName(fName,portMode);
		size="大小："+formatSize(myFile.length());
	}

	/**
	 * Nothing is derived here; timeCount is not among the arguments and stays null.
	 */
	public UploadFileBean(File file, String fileName, int deviceNo, int deviceID, String deviceName, String uid,
			String segment, String uploadUrl, String uploadRequestOrder, String uploadResponseOrder, String reportDate,
			int status, String size, String startTime, String startStr, String endTime, String endStr, String duration){
		this.file = file;
		this.fileName = fileName;
		this.deviceNo = deviceNo;
		this.deviceID = deviceID;
		this.deviceName = deviceName;
		this.uid = uid;
		Segment = segment;
		this.uploadUrl = uploadUrl;
		this.uploadRequestOrder = uploadRequestOrder;
		this.uploadResponseOrder = uploadResponseOrder;
		this.reportDate = reportDate;
		this.status = status;
		this.size = size;
		this.startTime = startTime;
		this.startStr = startStr;
		this.endTime = endTime;
		this.endStr = endStr;
		this.duration = duration;
	}

	public final String formatSize(long length) {
		return FileLogger.formatSize(length);
	}
	
	public final String formatDateTime(Date date) {
        String tmp = "";
        if (date != null) {
            Calendar c = Calendar.getInstance();
            c.setTime(date);
            // Calendar.MONTH counts from 0, hence the +1; e.g. 7 March at 14:05 gives "3月7日 下午
            // 14:05", the hour staying in 24-hour form after the period label.
            tmp = c.get(Calendar.MONTH) + 1 + "月"
                    + c.get(Calendar.DAY_OF_MONTH) + "日" + " "
                    + getDayPeriod(c.get(Calendar.HOUR_OF_DAY))
                    + padTwoDigits(c.get(Calendar.HOUR_OF_DAY)) + ":"
                    + padTwoDigits(c.get(Calendar.MINUTE));
        }
        return tmp;
    }
	
	public final String padTwoDigits(int hour) {
        return (hour < 10 ? "0" : "") + hour;
    }
	
	// 当前时间是所在时刻
    public final String getDayPeriod(int hour) {
        // 凌晨 3:00 — 5:00
        if (hour >= 3 && hour < 5) {
        	return "凌晨 ";
        }
        // 早晨 5:00 — 9:00
        else if (hour >= 5 && hour < 9) {
        	return "早晨 ";
        }
        // 上午 9:00 — 12:00
        else if (hour >= 9 && hour < 12) {
        	return "上午 ";
        }
        // 中午 12:00 — 14:00
        else if (hour >= 12 && hour < 14) {
        	return "中午 ";
        }
        // 下午 14:00 — 17:00
        else if (hour >= 14 && hour < 17) {
        	return "下午 ";
        }
        // 傍晚 17:00 — 20:00
        else if (hour >= 17 && hour < 20) {
        	return "傍晚 ";
        }
        // 夜晚 20:00 — 24:00
        else if (hour >= 20 && hour <= 23) {
        	return "夜晚 ";
        }
        // 午夜 0:00 — 3:00
        else if (hour >= 0 && hour < 3) {
        	return "午夜 ";
        }
        // Reached only for hours outside 0–23.
        return "";
    }
	
	public final String formatDuration(String st,String et){
		String time="";
		Date sd=DateUtils.parseDate(st);
		Date ed=DateUtils.parseDate(et);
		if(sd != null && ed != null){
			long diff=ed.getTime()-sd.getTime();
			// Splits the millisecond gap into whole hours, minutes and seconds; e.g. 3,723,000 ms
			// gives "1h 2min 3s". If either date parses to null the result is empty.
			long hours=diff/(60*60*1000);
			diff=diff%(60*60*1000);
			long min=diff/(60*1000);
			diff=diff%(60*1000);
			long secs=diff/1000;
			time=hours+"h "+min+"min "+secs+"s";
		}
		return time;
	}
	
	public final void parseFileName(String fName,int portMode){
		fileName=fName;
		// Needs at least four parts, the last ending in ".v"; a non-numeric first part throws
		// NumberFormatException and fewer parts throw ArrayIndexOutOfBoundsException.
		String[] strings=fName.split("_");
		//从文件名中获取设备号
		deviceNo=Integer.parseInt(strings[0]);
		if(deviceNo==27){
			// 27 becomes 1051, giving deviceID 1051 % 256 = 27, name "YFHT-1051" and segment "04".
			deviceNo+=1024;
		}
		deviceID=deviceNo%256;
		deviceName="YFHT-"+deviceNo;
		uid=strings[1];
		// Segment, deviceID and fileName must be set before setFTPPortMode, which builds the URL
		// and request order from them.
		Segment=getSegmentNo();
		int _portMode=portMode==0?916:portMode;
		setFTPPortMode(_portMode);
		uploadResponseOrder="#"+deviceID+"|B0|"+fName;
		startStr=strings[2];
		startTime="开始时间："+formatDateTime(DateUtils.parseDate(startStr));
		endStr=strings[3].replace(".v", "");
		endTime="结束时间："+formatDateTime(DateUtils.parseDate(endStr));
		duration="时长："+formatDuration(startStr,endStr);
		timeCount=getDurationMinuter()+"";
		// -1 is the starting status of a freshly parsed file.
		status=-1;
	}

	public final String getSegmentNo() {
		// Numbers 1–256 share segment 50; others use deviceNo / 256, so 300 gives "01" and 0 gives
		// "00".
		int segment=deviceNo>=1 && deviceNo <=256?50:deviceNo/256;
		return segment<10?("0"+segment):segment+"";
	}

	/**
	 * No File is attached, so file and size stay null.
	 */
	public UploadFileBean(String name) {
		initByFileName(name);
	}

	public int getDeviceID() {
		return deviceID;
	}

	public String getDeviceName() {
		return deviceName;
	}

	public int getDeviceNo() {
		return deviceNo;
	}

	public String getDuration() {
		return duration;
	}
	
	public int getDurationMinuter(){
		Date sd=DateUtils.parseDate(startStr);
		Date ed=DateUtils.parseDate(endStr);
		long diff=0;
		if(sd != null && ed != null){
			// Integer division truncates, so 90 seconds counts as 1 minute; unparsable dates give
			// 0.
			diff=(ed.getTime()-sd.getTime())/60000;
		}
		return (int)diff;
	}

	public String getEndStr() {
		return endStr;
	}

	public String getEndTime() {
		return endTime;
	}

	public String getFTPPath(){
		// e.g. deviceID 27 in segment "04" gives /04/MAIN27/ followed by the file name, the same
		// directory as uploadUrl.
		return File.separator+getSegment()+File.separator+"MAIN"+deviceID+File.separator+fileName;
	}
	
	public File getFile() {
		return file;
	}

	public String getFileName() {
		return fileName;
	}

	public String getReportDate() {
		return reportDate;
	}

	public String getSegment() {
		return Segment;
	}

	public String getSize() {
		return size;
	}

	public String getStartStr() {
		return startStr;
	}

	public String getStartTime() {
		return startTime;
	}

	public int getStatus() {
		return status;
	}

	public String getTimeCount() {
		return timeCount;
	}

	public String getUid() {
		return uid;
	}

	public String getUploadRequestOrder() {
		return uploadRequestOrder;
	}

	public String getUploadResponseOrder() {
		return uploadResponseOrder;
	}

	public String getUploadUrl() {
		return uploadUrl;
	}

	public void initByFileName(String name) {
		parseFileName(name,0);
	}

	public void setDeviceID(int deviceID) {
		this.deviceID = deviceID;
	}

	public void setDeviceName(String deviceName) {
		this.deviceName = deviceName;
	}

	public void setDeviceNo(int deviceNo) {
		this.deviceNo = deviceNo;
	}

	public void setDuration(String duration) {
		this.duration = duration;
	}

	public void setEndStr(String endStr) {
		this.endStr = endStr;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	/**
	 * 设置传输的模式，未设置时使用默认上传方式
	 * @param port FTP的端口号，这个方法可以在中途调整上传方式
	 */
	public UploadFileBean setFTPPortMode(int port){
		// May be called again later to switch ports; it rewrites uploadUrl and uploadRequestOrder
		// but leaves uploadResponseOrder as it was.
		uploadUrl="ftp://"+AppConfig.getServerHost("203.0.113.10")+":"+port+"/"+Segment+"/MAIN"+deviceID;
		StringBuilder orderBuilder=new StringBuilder();
		orderBuilder.append("$");
		orderBuilder.append(deviceID);
		orderBuilder.append("|");
		// 918 maps to 61, 917 to 62, and 916 or any other port to 60; e.g. deviceID 27, segment
		// "04", port 916 gives "$27|60|04,27," then the file name and "@".
		switch (port) {
		case 918:
			orderBuilder.append(61);
			break;
		case 917:
			orderBuilder.append(62);
			break;
		case 916:
		default:
			orderBuilder.append(60);
			break;
		}
		orderBuilder.append("|");
		orderBuilder.append(Segment);
		orderBuilder.append(",");
		orderBuilder.append(deviceID);
		orderBuilder.append(",");
		orderBuilder.append(fileName);
		orderBuilder.append("@");
		uploadRequestOrder=orderBuilder.toString();
		return this;
	}

	public void setFile(File file) {
		this.file = file;
	}
	
	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public void setReportDate(String reportDate) {
		this.reportDate = reportDate;
	}

	public void setSegment(String segment) {
		// The URL and request order are not rebuilt here; call setFTPPortMode afterwards to
		// refresh them.
		Segment = segment;
	}

	public void setSize(String size) {
		this.size = size;
	}

	public void setStartStr(String startStr) {
		this.startStr = startStr;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setTimeCount(String timeCount) {
		this.timeCount = timeCount;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public void setUploadRequestOrder(String uploadRequestOrder) {
		this.uploadRequestOrder = uploadRequestOrder;
	}

	public void setUploadResponseOrder(String uploadResponseOrder) {
		this.uploadResponseOrder = uploadResponseOrder;
	}

	public void setUploadUrl(String uploadUrl) {
		this.uploadUrl = uploadUrl;
	}
	
	@Override
	public String toString() {
		return "UploadFileBean{" +
				"file=" + file +
				", fileName='" + fileName + '\'' +
				", deviceNo=" + deviceNo +
				", deviceID=" + deviceID +
				", deviceName='" + deviceName + '\'' +
				", uid='" + uid + '\'' +
				", Segment='" + Segment + '\'' +
				", uploadUrl='" + uploadUrl + '\'' +
				", uploadRequestOrder='" + uploadRequestOrder + '\'' +
				", uploadResponseOrder='" + uploadResponseOrder + '\'' +
				", reportDate='" + reportDate + '\'' +
				", status=" + status +
				", size='" + size + '\'' +
				", startTime='" + startTime + '\'' +
				", startStr='" + startStr + '\'' +
				", endTime='" + endTime + '\'' +
				", endStr='" + endStr + '\'' +
				", duration='" + duration + '\'' +
				", timeCount='" + timeCount + '\'' +
				'}';
	}
}
