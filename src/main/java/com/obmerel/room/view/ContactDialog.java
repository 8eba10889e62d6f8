/*
 * Contact card dialog that shows a phone number plus optional WeChat and QQ IDs, and routes each
 * button to a ContactListener. Views are bound in onCreate. The WeChat and QQ rows are hidden when
 * their value is null or empty, while the phone row is always shown. The call and copy buttons
 * keep the dialog open; only the close button cancels it.
 */
package com.obmerel.room.view;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obmerel.room.R;

public class ContactDialog extends AlertDialog implements View.OnClickListener {

	private String mPhoneNumber;//手机号
	private String mWechatNumber;//微信号
	private String mQqNumber;//qq号 
	
	
	
	private TextView phoneNumber;//显示手机号
	private TextView btnCall;//拨打电话
	private LinearLayout wechatLayout;
	private TextView wechatNumber;//微信号
	private TextView btnCopyWechat;
	
	private LinearLayout qqLayout;
	private TextView qqNumber;//qq号
	private TextView btnCopyqq;
	
	private TextView btnClose;
	
	private ContactListener listener;
	public interface ContactListener{
		void call(String phoneNumber);
		void copyWechatNunber(String wechatNumber);
		void copyQQNumber(String qqNumber);
	}

	public void setContactListener(ContactListener listener){
		this.listener = listener;
	}
	
	/**
	 * Note the argument order: phone, then QQ, then WeChat.
	 */
	public ContactDialog(Context context,String phone,String qq,String wechat) {
		super(context);
		this.mPhoneNumber = phone;
		this.mQqNumber = qq;
		this.mWechatNumber = wechat;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_contact);
		
		phoneNumber = (TextView)findViewById(R.id.phoneNumber);
		btnCall = (TextView)findViewById(R.id.btnCall);
		wechatLayout = (LinearLayout)findViewById(R.id.wechatLayout);
		wechatNumber = (TextView)findViewById(R.id.wechatNumber);
		btnCopyWechat  = (TextView)findViewById(R.id.btnCopyWechat);

		qqLayout = (LinearLayout)findViewById(R.id.qqLayout);
		qqNumber = (TextView)findViewById(R.id.qqNumber);
		btnCopyqq  = (TextView)findViewById(R.id.btnCopyqq);
		
		btnClose  = (TextView)findViewById(R.id.btnClose);
		
		phoneNumber.setText(mPhoneNumber);
		wechatNumber.setText(mWechatNumber);
		qqNumber.setText(mQqNumber);
		
		
		// GONE removes the row from the layout, so no empty gap remains.
		if(mWechatNumber==null||mWechatNumber.isEmpty()){
			wechatLayout.setVisibility(View.GONE);
		}
		
		if(mQqNumber==null||mQqNumber.isEmpty()){
			qqLayout.setVisibility(View.GONE);
		}
		
		btnCall.setOnClickListener(this);
		btnCopyWechat.setOnClickListener(this);
		btnCopyqq.setOnClickListener(this);
		btnClose.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnClose:
			this.cancel();
			break;
		// Does nothing without a listener; the dialog itself never dials or copies.
		case R.id.btnCall:
			if(listener!=null){
				listener.call(mPhoneNumber);
			}
			
			break;
		case R.id.btnCopyWechat:
			if(listener!=null){
				listener.copyWechatNunber(mWechatNumber);
			}
			break;
		case R.id.btnCopyqq:
			if(listener!=null){
				listener.copyQQNumber(mQqNumber);
			}
			break;

		}
	}
}
