package com.obmerel.room.utils;

import android.util.Log;

import com.obmerel.room.bean.Room;
import com.obmerel.room.comm.ObmerelData;
import com.obmerel.room.event.ImageEvent;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import java.io.File;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class UploadUtils {

	/**
	 * Shared by every upload task; it stays null until setUploadManager is called.
	 */
	public static UploadManager uploadManager;
	public static ExecutorService mExecutorService = Executors.newCachedThreadPool();
	
	public static void setUploadManager(UploadManager uploadManager){

		UploadUtils.uploadManager = uploadManager;
	}
	
	/**
	 * Posts one ImageEvent per picture, each tagged with the room's tag so listeners can match
	 * results to this room.
	 */
	public static void uploadRoomPicture(Room room){
		String Tag = room.getTag();
		for(String imgPath:room.getPictureList()){
			// An already-remote picture needs no upload, so its URL is forwarded unchanged.
			if(imgPath.startsWith("http://")){
				ImageEvent imageEvent = new ImageEvent(imgPath, Tag);
				EventBus.getDefault().post(imageEvent);
			}else{
				mExecutorService.execute(new RoomImageServer(imgPath,Tag));
			}
			
		}
		
	}
	
	
	/*
	 * 上传除租房信息外的图片
	 */
	public static void uploadOtherImage(List<String> paths ){
		
		// Same split as uploadRoomPicture, but every event carries the fixed tag "other".
		for(String path:paths){
			if(path.startsWith("http://")){
				ImageEvent imageEvent = new ImageEvent(path, "other");
				EventBus.getDefault().post(imageEvent);
			}else{
				mExecutorService.execute(new OtherImageServer(path));
			}
		}
	}
	
	
	
	
	static class OtherImageServer implements Runnable{
		
		private String imgeePath;
		
		public OtherImageServer(String imgPath) {
			this.imgeePath = imgPath;
		}

		@Override
		public void run() {
			
			Log.e("---->", Thread.currentThread().getName());
			File file = new File(imgeePath);
			// Keeps the slash. For "/sdcard/pic/a.jpg", lastIndexOf gives 11, substring yields
			// "/a.jpg", and the key becomes "house/" + current time + "/a.jpg". A path without '/'
			// gives -1, and substring then throws.
			int start = imgeePath.lastIndexOf("/");
			
			String imageName = imgeePath.substring(start, imgeePath.length());
			String time = TimeUtils.getCurrentTime();
			String key = "house/"+time+imageName;
			uploadManager.put(file, key, ObmerelData.getInstance().getmQiNiuToken(), new UpCompletionHandler() {

				@Override
				public void complete(String key, ResponseInfo info, JSONObject response) {
					// A failed upload posts nothing, so a listener waiting for this image gets no
					// result.
					if (info.isOK()) {
						try {
							// The key returned by the server is joined to the image host to form
							// the public URL.
							String path ="/" + response.getString("key");
							ImageEvent event = new ImageEvent(String.format("http://img.photo-host.example%s", path),"other");
							EventBus.getDefault().post(event);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			}, null);
		}
	}
	
	
	
	
	/*
	 * 上传房间图片
	 */
	
	static class RoomImageServer implements Runnable{

		private String imgeePath;
		private String RoomTag;
		
		public RoomImageServer(String imgPath,String tag) {
			this.imgeePath = imgPath;
			this.RoomTag = tag;
		}
		
		@Override
		public void run() {
			Log.e("上传图片---->", Thread.currentThread().getName());
			File file = new File(imgeePath);
			// Same key scheme as OtherImageServer: "house/" + time + the file name with its
			// leading slash.
			int start = imgeePath.lastIndexOf("/");
			
			String imageName = imgeePath.substring(start, imgeePath.length());
			String time = TimeUtils.getCurrentTime();
			String key = "house/"+time+imageName;
			
			Log.e("文件名------> ", key);
			uploadManager.put(file, key, ObmerelData.getInstance().getmQiNiuToken(), new UpCompletionHandler() {

				@Override
				public void complete(String key, ResponseInfo info, JSONObject response) {
					// This only logs; the success check below still decides whether an event is
					// posted.
					if(info!=null&&info.error!=null){
						Log.e("上传图片出错-------> ", info.error);
					}
					
					if (info.isOK()) {
						try {
							Log.e("上传图片成功---->", "AA");
							String imgpath ="/" + response.getString("key");
							// Tagged with the room tag captured at construction.
							ImageEvent event = new ImageEvent(String.format("http://img.photo-host.example%s", imgpath),RoomTag);
							EventBus.getDefault().post(event);
							
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			}, null);
		}
	}
	
}
