/*
 * Final step of a rental listing form: it collects the contact phone, an SMS code, and QQ or
 * WeChat numbers, checks them and writes them into the shared rental held by ObmerelData. It makes
 * sure the user is logged in, then runs two counted phases over the pictures, compression and then
 * upload. Each phase tracks one tag per room with pictures, plus "other", and advances only when
 * every tag has received all its paths through EventBus events. After that it either submits an
 * edit or publishes a new listing. EventBus is registered in onCreateView and unregistered in
 * onDestroyView, so events are handled only while the view exists.
 */
package com.obmerel.room.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.obmerel.room.R;
import com.obmerel.room.activity.LoginActivity;
import com.obmerel.room.bean.QiToken;
import com.obmerel.room.bean.Result;
import com.obmerel.room.bean.Room;
import com.obmerel.room.comm.ObmerelData;
import com.obmerel.room.comm.Comm;
import com.obmerel.room.event.CompreEvent;
import com.obmerel.room.event.ImageEvent;
import com.obmerel.room.event.SuccessEvent;
import com.obmerel.room.event.SwitchEvent;
import com.obmerel.room.http.HttpResponseHandler;
import com.obmerel.room.http.RequsetApi;
import com.obmerel.room.utils.CompreUtils;
import com.obmerel.room.utils.JsonUtils;
import com.obmerel.room.utils.PreferenceUtils;
import com.obmerel.room.utils.UploadUtils;
import com.obmerel.room.view.BLDialog;
import com.obmerel.room.view.FailureDialog;
import com.obmerel.room.view.SuccessDialog;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PublicFragment extends Fragment implements View.OnClickListener{
	/**
	 * These are assigned by ButterKnife.bind in onCreateView and nulled in onDestroyView, so they
	 * are valid only between those two calls.
	 */
	@Bind(R.id.phoneEdt)EditText phoneEdt;
	@Bind(R.id.verifyEdt)EditText verifyEdt;
	@Bind(R.id.verifyBtn)TextView verifyBtn;
	@Bind(R.id.checkbox)CheckBox checkbox;
	@Bind(R.id.qqEdt) EditText qqEdt;
	@Bind(R.id.wehatEdt)EditText wehatEdt;
	
	@Bind(R.id.previouBtn)Button previouBtn;
	@Bind(R.id.publicBtn)Button publicBtn;
	@Bind(R.id.mainLayout)LinearLayout mainLayout;
	@Bind(R.id.verifyLayout)LinearLayout verifyLayout;
	
	private boolean isSetProtection;
	
	private FailureDialog failureDialog;
	private SuccessDialog successDialog;
	
	/**
	 * Each of these holds the last trimmed input. saveMessage refreshes them before validating.
	 */
	private String mPhoneNumber = "";   //电话号码
	private String mVerifyCode = "";    //验证码
	private String mQQNumber = "";      //QQ号码
	private String mWechatNumber = "";  // 微信号码
	private TimeCount time;
	/**
	 * When the entered number equals this stored number, no SMS code is required and the code row
	 * is hidden.
	 */
	private String mUserPhone;            //用户手机号码
	/**
	 * Set when publishing stops to let the user log in, so onResume can continue the run. It is
	 * cleared by onResume and by the previous button.
	 */
	private boolean IsPublic = false;
	
	/**
	 * Keyed by room tag or "other": the paths that have come back so far in the current phase,
	 * first compressed files and then uploaded addresses.
	 */
	private HashMap<String, List<String>> map;
	private List<Room> mList;
	/**
	 * Expected number of paths per tag. This is the full size of the picture list, while whether a
	 * tag is tracked at all depends on Comm.getRoomPictureNum.
	 */
	private HashMap<String, Integer> photoSize;
	/**
	 * Holds true per tag once its count is reached. mapValue is a scratch list of these flags,
	 * rebuilt on every event.
	 */
	private HashMap<String, Boolean> isFinsh;
	
	private BLDialog blDialog;
	
	private List<Boolean> mapValue;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_public, container, false);
		// Registered before anything can start a phase, so no compression or upload event is
		// missed.
		EventBus.getDefault().register(this);
		ButterKnife.bind(this, view);
		// 60000 ms in steps of 1000 ms, so the button counts down about sixty seconds before
		// onFinish makes it clickable again.
		time = new TimeCount(60000, 1000);
		return view;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		init();
	}
	
	/**
	 * Runs from onActivityCreated, after ButterKnife has bound the views in onCreateView.
	 */
	private void init(){
		previouBtn.setOnClickListener(this);
		publicBtn.setOnClickListener(this);
		verifyBtn.setOnClickListener(this);
		mainLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Comm.closeSoftKeyBoard(getActivity());
			}
		});
		//设置手机号码
		mUserPhone = PreferenceUtils.getStringValue("phoneNum");    //判断是否与用户手机号码一样，如果不一样就需要验证码
		// With a stored number the field is prefilled and the code row hidden. Without one, both
		// phone and code must be entered.
		if (!mUserPhone.isEmpty()) {      //如果有用户手机号码存在，设置手机号码为用户手机号码，并且隐藏验证码栏
			 mPhoneNumber = mUserPhone;
			 phoneEdt.setText(mPhoneNumber);
			 verifyLayout.setVisibility(View.GONE);   //隐藏验证码栏
		}else {       //如果没有用户手机号码存在，手机号码与验证码都需要填写
			phoneEdt.setText(null);
			verifyLayout.setVisibility(View.VISIBLE);
		}
		phoneEdt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					String content = phoneEdt.getText().toString().trim();
					// Puts the cursor after the trimmed text when the field gains focus.
					phoneEdt.setSelection(content.length());
				}
			}
		});
		
		phoneEdt.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}
			//输入的手机号码与用户手机号码一致时隐藏验证码布局，否则显示
			@Override
			public void afterTextChanged(Editable s) {
				String phoneNumber = s.toString();
				// Compares the raw text exactly, so the code row reappears as soon as the typed
				// number differs from the stored one.
				if (phoneNumber.equals(mUserPhone)) {
					verifyLayout.setVisibility(View.GONE);  //隐藏验证码布局
				}else {
					verifyLayout.setVisibility(View.VISIBLE);
				}
			}
		});
		
		// The tracking collections are created once per view and reused by both phases.
		map = new HashMap<String, List<String>>();
		mList = new ArrayList<Room>();
		
		photoSize = new HashMap<String, Integer>();
		isFinsh = new HashMap<String, Boolean>();
		
		mapValue = new ArrayList<Boolean>();
		
	}
	
	/**
	 * The countdown starts only on success, so after a failed request the button stays clickable
	 * for an immediate retry. A reply that comes after the user left the screen is dropped.
	 */
	HttpResponseHandler handler = new HttpResponseHandler() {
		@Override
		public void onResultSuccess(byte[] responseBody) {
			if (getView() == null) {
				return;
			}
			Toast.makeText(getActivity(), "获取短信验证码成功", Toast.LENGTH_SHORT).show();
			// The countdown's onTick disables the button until onFinish. After onDestroyView the
			// getView check returns first, so time, which is null by then, is not used.
			time.start();
		}
		@Override
		public void onResultFailure(int statusCode, byte[] responseBody,
				Throwable error) {
			if (getView() == null) {
				return;
			}
			Toast.makeText(getActivity(), "获取短信验证码失败", Toast.LENGTH_SHORT).show();
		}
	};
	
	/**
	 * 获取手机短信验证码
	 */
	private void getVerifyCode(){
		// Checks in order: empty, then format through Comm.checkPhoneNumber. Only a number that
		// passes both is sent, and the reply goes to handler.
		mPhoneNumber = phoneEdt.getText().toString().trim();
		if (mPhoneNumber.isEmpty()) {
			Toast.makeText(getActivity(), "手机号码不能为空", Toast.LENGTH_SHORT).show();
		}else {
			boolean isOk = Comm.checkPhoneNumber(mPhoneNumber);
			if (!isOk) {
				Toast.makeText(getActivity(), "手机号码不正确", Toast.LENGTH_SHORT).show();
			}
			else {
				try {
					RequsetApi.getVerifyCode(mPhoneNumber,handler);
				}  catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	/**
	 * 保存电话号码、验证码、QQ以及微信信息，判断是否异常
	 * 异常情况包括：
	 * 1）、是否有为空  2）、电话号码格式是否正确	3）、QQ与微信是否都为空
	 */
	private void saveMessage(){
		// Validation order: the empty checks apply only when the number differs from the stored
		// one, and the format check always applies. Phone and code are written to the rental
		// before the QQ/WeChat check, so they remain written even if that check stops the run.
		mPhoneNumber = phoneEdt.getText().toString().trim();
		mVerifyCode = verifyEdt.getText().toString().trim();
		mQQNumber = qqEdt.getText().toString().trim();
		mWechatNumber = wehatEdt.getText().toString().trim();
		
		//1.如果手机号码与用户手机号码不同,判断手机号码与验证码是否为空
		if (!mPhoneNumber.equals(mUserPhone)) {
			if (mPhoneNumber.isEmpty()) {
				Toast.makeText(getActivity(), "手机号码不能为空", Toast.LENGTH_SHORT).show();
				return;
			}
			if (mVerifyCode.isEmpty()) {
				Toast.makeText(getActivity(), "验证码不能为空", Toast.LENGTH_SHORT).show();
				return;
			}
		}
		//2.如果手机号码与用户手机号码一样，不用判断验证码
		//3.判断电话号码格式是否正确
		if (!Comm.checkPhoneNumber(mPhoneNumber)) {
			Toast.makeText(getActivity(), "手机号码格式不正确", Toast.LENGTH_SHORT).show();
			return;
		}
		//4.设置房源信息中保存的手机号与验证码
		ObmerelData.getInstance().getRental().setPhoneNumber(mPhoneNumber);
		ObmerelData.getInstance().getRental().setVerifyCode(mVerifyCode);
		//5.判断是否设置了QQ或者微信保护权限
		if (checkbox.isChecked()) {
			// The protect flag is set before the QQ/WeChat check, so a rejected attempt still
			// leaves it true in the rental.
			ObmerelData.getInstance( ).getRental( ).setProtect(true);   //设置QQ和微信保护
			//如果QQ号码和微信号码都为空的话，俩者选填一个
			if (mQQNumber.isEmpty() && mWechatNumber.isEmpty()) {
				Toast.makeText(getActivity(), "QQ号码、微信号选填一项", Toast.LENGTH_SHORT).show();
				return;
			}
		}else {
			ObmerelData.getInstance( ).getRental( ).setProtect(false);   //不设置QQ和微信保护
		}
		ObmerelData.getInstance().getRental().setQqNumber(mQQNumber);
		ObmerelData.getInstance().getRental().setWechatNumber(mWechatNumber);
		// Reached only after every check has passed.
		checkUserInfo();
	}
	
	private void checkUserInfo(){
		String token = ObmerelData.getInstance().getToken();
		String uid = ObmerelData.getInstance().getUid();
		// A missing token or uid counts as not logged in. The flag lets onResume pick up the run
		// after the login screen returns.
		if (token == null || uid == null) {
			//未登录，先跳转到登录页面，返回后在onResume中继续发布
			IsPublic = true;
			Intent intent = new Intent(getActivity(),LoginActivity.class);
			startActivity(intent);	
		}else {
			//判断图片是否存在，不存在直接发布房源，存在先压缩后上传
			comprePhoto();
			if (blDialog == null) {
				blDialog = new BLDialog(getActivity());
			}
			// The progress dialog cannot be dismissed. Only the token and publish handlers cancel
			// it.
			blDialog.setCanceledOnTouchOutside(false);
			blDialog.setCancelable(false);
			blDialog.show();
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		Log.e("发布房源----->", "onResume");
		// Runs on every resume. Only the IsPublic flag together with a token starts a new run, and
		// the flag is cleared first so it starts once. The uid is not checked here.
		String token = ObmerelData.getInstance().getToken();
		//从登录页面返回且已登录时继续发布房源
		if (IsPublic && token != null) {
			IsPublic = false;
			comprePhoto();
			if (blDialog == null) {
				blDialog = new BLDialog(getActivity());
			}
			blDialog.setCanceledOnTouchOutside(false);
			blDialog.show();
		}
	}
	
	/**
	 * Tags are registered before any compression starts, so each CompreEvent finds its list. For
	 * example, a room tagged A with three pictures gives map A=[], photoSize A=3 and isFinsh
	 * A=false.
	 */
	private void comprePhoto(){
		Log.e("房源数据-B----->", new Gson().toJson(ObmerelData.getInstance().getRental()));
		List<Room> roomList = ObmerelData.getInstance().getRental().getRoomList();
		List<String> pirctureList = ObmerelData.getInstance().getRental().getOtherPictureList();
		
		if (roomList != null && roomList.size() > 0) {
			for (Room aroom : roomList) {
				int pathNum = Comm.getRoomPictureNum(aroom.getPictureList());
				String tag = aroom.getTag();
				if (pathNum > 0) {
					map.put(tag, new ArrayList<String>());
					photoSize.put(tag, aroom.getPictureList().size());
					isFinsh.put(tag, false);
				}
			}
		}
		
		if (pirctureList != null && pirctureList.size() > 0) {
			int pathNum = Comm.getRoomPictureNum(pirctureList);
			if (pathNum > 0) {
				map.put("other", new ArrayList<String>());
				photoSize.put("other", pirctureList.size());
				isFinsh.put("other", false);
			}
		}
		
		if (roomList != null && roomList.size() > 0) {
			for (Room aroom : roomList) {
				int num = Comm.getRoomPictureNum(aroom.getPictureList());
				if (num > 0) {
					CompreUtils.compreRoomPicture(aroom);
				}
			}
		}
		
		if (pirctureList != null && pirctureList.size() > 0) {
			int num = Comm.getRoomPictureNum(pirctureList);
			if (num > 0) {
				CompreUtils.comprePhoto(pirctureList);
			}
		}
		// All three collections are empty only when no tag was registered, and then compression is
		// skipped and the upload phase starts at once.
		if (map.size() == 0 && photoSize.size() == 0 && isFinsh.size() == 0) {
			upload();
		}
	}
	
	@Subscribe
	public void onEvent(CompreEvent event){
		String Tag = event.tag;
		List<String> list = map.get(Tag);
		list.add(event.path);
		map.put(Tag, list);
		if (photoSize.get(Tag) == list.size()) {
			Log.e("房间"+Tag, "压缩完成");
			isFinsh.put(Tag, true);
		}
		Set<String> key = isFinsh.keySet();
		mapValue.clear();
		for (String atag : key) {
			mapValue.add(isFinsh.get(atag));
		}
		
		if (!mapValue.contains(false)) {
			Log.e("------->", "全部图片压缩完成");
			updateRoom();
		}
	}
	
	/**
	 * 更新压缩图片后的数据，然后清除对应的标记，再获取token
	 */
	private void updateRoom() {
		Log.e("更新压缩图片后的数据", "------>");
		for (Room aroom : ObmerelData.getInstance().getRental().getRoomList()) {
			String tag = aroom.getTag();
			if (map.get(tag) != null) {
				aroom.setPictureList(map.get(tag));
			}
		}
		
		if (map.get("other") != null) {
			ObmerelData.getInstance().getRental().setOtherPictureList(map.get("other"));
		}
		map.clear();
		photoSize.clear();
		isFinsh.clear();
		mapValue.clear();
		
		getToken();
	}
	
	/**
	 * The token is stored before upload() starts the picture uploads. A refusal or a failure closes
	 * the progress dialog with a message.
	 */
	HttpResponseHandler tokenHandler = new HttpResponseHandler() {
		@Override
		public void onResultSuccess(byte[] responseBody) {
			QiToken token = JsonUtils.toBean(responseBody, QiToken.class);
			if (token.Result_OK()) {
				Log.e("获取七牛上传图片token", "成功----->");
				ObmerelData.getInstance().setmQiNiuToken(token.getToken());
				upload();
			}else {
				blDialog.cancel();
				Toast.makeText(getActivity(), token.getResult_info(), Toast.LENGTH_SHORT).show();
			}
		}
		@Override
		public void onResultFailure(int statusCode, byte[] responseBody,
				Throwable error) {
			Log.e("error------>", String.valueOf(error));
			blDialog.cancel();
			Toast.makeText(getActivity(), "发布房源失败", Toast.LENGTH_SHORT).show();
		}
	};
	
	/**
	 * 获取七牛token，然后上传图片
	 */
	private void getToken(){
		try {
			RequsetApi.getQiNiuToken(tokenHandler);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Same registration pattern as comprePhoto, but it starts uploads whose results arrive as
	 * ImageEvent. When no tag is registered it goes straight to publicRoom.
	 */
	private void upload(){
		Log.e("上传图片---->", "");
		List<Room> roomList = ObmerelData.getInstance().getRental().getRoomList();
		List<String> pirctureList = ObmerelData.getInstance().getRental().getOtherPictureList();
		
		if (roomList != null && roomList.size() > 0) {
			for (Room aroom : roomList) {
				int num = Comm.getRoomPictureNum(aroom.getPictureList());
				if (num > 0) {
					String tag = aroom.getTag();
					map.put(tag, new ArrayList<String>());
					photoSize.put(tag, aroom.getPictureList().size());
					isFinsh.put(tag, false);
				}
			}
		}
		
		if (pirctureList != null && pirctureList.size() > 0) {
			int num = Comm.getRoomPictureNum(pirctureList);
			if (num > 0) {
				map.put("other", new ArrayList<String>());
				photoSize.put("other", ObmerelData.getInstance().getRental().getOtherPictureList().size());
				isFinsh.put("other", false);
			}
		}
		
		if (roomList != null && roomList.size() > 0) {
			for (Room aroom : roomList) {
				int num = Comm.getRoomPictureNum(aroom.getPictureList());
				if (num > 0) {
					UploadUtils.uploadRoomPicture(aroom);
				}
			}
		}
		
		if (pirctureList != null && pirctureList.size() > 0) {
			int num = Comm.getRoomPictureNum(pirctureList);
			if (num > 0) {
				UploadUtils.uploadOtherImage(pirctureList);
			}
		}
		
		if (map.size() == 0 && photoSize.size() == 0 && isFinsh.size() == 0) {
			publicRoom();
		}
	}
	
	@Subscribe
	public void onEvent(ImageEvent event){
		Log.e("-------->event ", new Gson().toJson(event));
		String pTag = event.tag;
		List<String> list = map.get(pTag);
		list.add(event.path);
		map.put(pTag, list);
		
		if (photoSize.get(pTag) == list.size()) {
			Log.e("房间"+pTag, "上传完成");
			isFinsh.put(pTag, true);
		}
		Set<String> key = isFinsh.keySet();
		mapValue.clear();
		for (String tag : key) {
			mapValue.add(isFinsh.get(tag));
		}
		Log.e("mapValue----->", new Gson().toJson(mapValue)); 
		if (!mapValue.contains(false)) {
			Toast.makeText(getActivity(), "上传成功", Toast.LENGTH_SHORT).show();
			Log.e("----->全部上传成功", "~~~~"+new Gson().toJson(map));
			//图片上传成功后，需要将追加的图片更新到对应的房间
			updatMessage();
		}
	}
	
	/**
	 * 将追加的图片保存到对应的房间图片集合中，然后发布房源
	 */
	private void updatMessage(){
		for (Room aroom : ObmerelData.getInstance().getRental().getRoomList()) {
			String tag = aroom.getTag();
			if (map.get(tag) != null) {
				aroom.setPictureList(inOrder(aroom.getPictureList(), map.get(tag)));
			}
		}
		
		if (map.get("other") != null) {
			ObmerelData.getInstance().getRental().setOtherPictureList(
					inOrder(ObmerelData.getInstance().getRental().getOtherPictureList(), map.get("other")));
		}
		
		//发布房源
		publicRoom();
	}
	
	/**
	 * The uploaded addresses in the order of the pictures they come from, so that the cover index
	 * keeps its picture: uploads end in any order, and an upload's address ends with its file's
	 * name (an address already uploaded comes back as it is).
	 */
	private static List<String> inOrder(List<String> pictures, List<String> uploaded) {
		List<String> left = new ArrayList<String>(uploaded);
		List<String> ordered = new ArrayList<String>();
		for (String picture : pictures) {
			// The substring starts at the last slash, so the name includes it. "/x.jpg" will then
			// not match an address ending in "ax.jpg".
			String name = picture.startsWith("http://") ? picture : picture.substring(picture.lastIndexOf("/"));
			for (String path : left) {
				if (path.endsWith(name)) {
					ordered.add(path);
					// Removing the match stops two pictures with the same name from taking the
					// same address. The break right after it ends the loop over the list that was
					// just changed.
					left.remove(path);
					break;
				}
			}
		}
		return ordered;
	}
	
	/**
	 * 发布房源
	 */
	private void publicRoom(){
		if (ObmerelData.getInstance().IS_EDITROOM()) {
			try {
				RequsetApi.commitWholeRoom(ObmerelData.getInstance().getRental(), modifyHandler);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}else {
			try {
				RequsetApi.publicRoom(ObmerelData.getInstance().getRental(), roomHandler);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	//修改房源
	HttpResponseHandler modifyHandler = new HttpResponseHandler() {
		@Override
		public void onResultSuccess(byte[] responseBody) {
			// The dialog is cancelled before parsing, so it closes on every result. A result that is
			// not OK shows the server message in a toast.
			blDialog.cancel();
			Result result = JsonUtils.toBean(responseBody, Result.class);
			if (result.Result_OK()) {
				showSuccessDialog();
			}else {
				Toast.makeText(getActivity(), result.getResult_info(), Toast.LENGTH_SHORT).show();
			}
			Log.e("编辑房源结果-------> ", new String(responseBody));
		}
		@Override
		public void onResultFailure(int statusCode, byte[] responseBody,
				Throwable error) {
			// The dialog closes and a toast reports the failure after the base handler has run.
			super.onResultFailure(statusCode, responseBody, error);
			blDialog.cancel();
			Toast.makeText(getActivity(), "修改失败", Toast.LENGTH_SHORT).show();
		}
	};
	
	//发布房源
	HttpResponseHandler roomHandler = new HttpResponseHandler() {
		@Override
		public void onResultSuccess(byte[] responseBody) {
			Log.e("发布房源成功------>", new String(responseBody));
			blDialog.cancel();
			// Unlike the edit handler, a result that is not OK opens the failure dialog instead of
			// a toast.
			Result result = JsonUtils.toBean(responseBody, Result.class);
			if (result.Result_OK()) {
				//成功
				showSuccessDialog();
			}else {
				showFailureDialog();
			}
		}
		@Override
		public void onResultFailure(int statusCode, byte[] responseBody,
				Throwable error) {
			Log.e("发布房源失败------>", String.valueOf(error));
			Log.e("发布房源失败------>", statusCode + "");
			Log.e("发布房源失败------>", responseBody + "");
			blDialog.cancel();
			Toast.makeText(getActivity(), "发布房源失败", Toast.LENGTH_SHORT).show();
		}
	};
	
	/**
	 * The dialog is reused while the field is set. Either choice posts a SuccessEvent with its
	 * status for other subscribers and clears the field, so the next call builds a new dialog.
	 */
	private void showSuccessDialog(){
		if (successDialog == null) {
			successDialog = new SuccessDialog(getActivity(),"success");
		}
		successDialog.setSuccessListener(new SuccessDialog.SuccessListener() {
			@Override
			public void viewAuditSchedule() {  //查看审核进度
				successDialog.cancel();
				successDialog = null;
				SuccessEvent event = new SuccessEvent();
				event.setStatu(SuccessEvent.AuditEvent);
				EventBus.getDefault().post(event);
				successDialog = null;
			}
			@Override
			public void goToHome() {
				successDialog.cancel();
				successDialog = null;
				SuccessEvent event = new SuccessEvent();
				event.setStatu(SuccessEvent.GoToHome);
				EventBus.getDefault().post(event);
				successDialog = null;
			}
		});
		successDialog.setCanceledOnTouchOutside(false);
		successDialog.setCancelable(false);
		successDialog.show();
	}
	
	/**
	 * Reused across calls. Only touches outside are blocked, and setCancelable is not called.
	 */
	private void showFailureDialog(){
		if (failureDialog == null) {
			failureDialog = new FailureDialog(getActivity(),"failure");
		}
		failureDialog.setCanceledOnTouchOutside(false);
		failureDialog.show();
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.previouBtn:    //上一步
			// Clearing the flag stops a later onResume from publishing after the user has gone
			// back a step.
			IsPublic = false;
			SwitchEvent event = new SwitchEvent();
			event.setStatu(SwitchEvent.RETURN_OUR_FRAGMENT);
			EventBus.getDefault().post(event);
			break;
		case R.id.verifyBtn:   //获取短信验证码
			getVerifyCode();
			break;
		case R.id.publicBtn:    //发布房源
			saveMessage();
			break;
		default:
			break;
		}
	}
	
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Views are released and events stopped together. Cancelling the timer keeps onTick and
		// onFinish away from the nulled button.
		ButterKnife.unbind(this);
		EventBus.getDefault().unregister(this);
		time.cancel();
		time = null;
	}
	
	class TimeCount extends CountDownTimer{
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}
		@Override
		public void onFinish() {
			verifyBtn.setText("获取");
			verifyBtn.setClickable(true);
		}
		@Override
		public void onTick(long millisUntilFinished) {
			verifyBtn.setClickable(false);
			// The remaining seconds are the whole-second quotient: 45300 ms gives 45, formatted
			// through R.string.secondsTip.
			String seconds = String.format(getString(R.string.secondsTip), millisUntilFinished/1000);
			verifyBtn.setText(seconds);
		}
	}
	
}
