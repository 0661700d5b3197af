/*
 * Shows a reusable progress dialog and, when network listening is on, keeps one broadcast receiver
 * registered while the dialog is up. If the device is online, showWaitPop listens for the
 * request-error action; if it is offline, it listens for connectivity changes. Either receiver
 * shows a toast and dismisses the dialog on failure. The dismiss listener then unregisters
 * whatever showWaitPop registered, using flags that both methods share. On a user cancel, the
 * CancelListener is called.
 */
package com.android.landlubber.common.view;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import com.android.landlubber.R;
import com.android.landlubber.common.utils.NetUtil;

public class WaitView {
	private final static String WAITVIEW_TAG="WaitView";
	private Dialog waitPop;
	private TextView text;
	private boolean cancelAble = true;
	private  boolean cancelFlag = false ;
	/**
	 * Set when show() or dismiss() throws and never reset, so from then on the dismiss listener
	 * skips unregistering for the life of this object.
	 */
	private boolean contextError = false ;
	
	private String title ;
	
	/**
	 * Intents received with any other action are ignored by RequsetErrorCodeReceiver.
	 */
	private String requestErrorAction = "android.net.conn.CONNECTIVITY_error"; //提示请求数据失败请检查网络action
	
	
	
	/**
	 * When true, onCancel skips cancelToDo. Only the first constructor sets it.
	 */
	private boolean isNew = false ;
	
	/**
	 * Requires showWaitPop to have run once, because the TextView is looked up only when the
	 * dialog is built.
	 */
	public void setText(String text) {
		this.text.setText(text);
	}

	private final Context context;
	private CancelListener cancelListener; 
	
	/**
	 * Receivers are created here but registered only in showWaitPop. The title stays null, so the
	 * label starts empty until setText is called.
	 */
	public WaitView(Context context, CancelListener cancelListener,
			boolean cancelAble,boolean isNew,boolean isListenerNet) {
		super();
		this.context = context;
		this.cancelAble = cancelAble;
		this.cancelListener = cancelListener;
		this.isListenerNet = isListenerNet ;
		this.isNew = isNew ;
		
		mNetworkStateReceiver = new NetworkStateReceiver();
		requestErrorCodeReceiver = new RequsetErrorCodeReceiver();
	}

	/**
	 * Leaves cancelListener null and isNew false, so a cancel only runs cancelToDo.
	 */
	public WaitView(Context context,boolean cancelAble,boolean isListenerNet,String title) {
		super();
		this.context = context;
		this.cancelAble = cancelAble;
		this.isListenerNet = isListenerNet ;
		
		mNetworkStateReceiver = new NetworkStateReceiver();
		requestErrorCodeReceiver = new RequsetErrorCodeReceiver();
		this.title = title ;
	}

	/***
	 * 创建等待显示视图
	 */

	private void createWaitPop() {

		// Guards every setup step below, so it runs only once, on the first show.
		if (waitPop == null) {
			waitPop = new Dialog(context,
					R.style.progress_dialog);
			
		}

		waitPop.setContentView(R.layout.wait_pop);

		waitPop.getWindow().setBackgroundDrawableResource(
				android.R.color.transparent);

		text = (TextView) waitPop.findViewById(R.id.id_tv_loadingmsg);
		// May be null when built through the first constructor.
		text.setText(title);

		if (cancelAble) {
			waitPop.setCancelable(true);
		} else {
			waitPop.setCancelable(false);
		}

		// A Dialog cancel also dismisses, so the dismiss listener below runs after this and does
		// the unregistering.
		waitPop.setOnCancelListener(new DialogInterface.OnCancelListener() {

			@Override
			public void onCancel(DialogInterface dialog) {
				if (waitPop != null) {
					if(!isNew){
						cancelToDo();
					}
					if(cancelListener!=null){
						cancelListener.cancel();
					}
				}

			}
		});
		
		waitPop.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				// cancelFlag is set by each showWaitPop, so receivers are unregistered once per
				// show. If show or dismiss threw, contextError skips unregistering.
				if(cancelFlag){
					if (!contextError) {
						if(isListenerNet){
							// isRegister and isNetRegister record which receivers showWaitPop
							// registered: the error-code one when online, the connectivity one
							// when offline.
							if (isRegister) {
								context.unregisterReceiver(requestErrorCodeReceiver);
								isRegister = false;
							}
							if (isNetRegister) {
								context.unregisterReceiver(mNetworkStateReceiver);
								isNetRegister = false;
							}
						}
					}
					cancelFlag = false ;
				}
			}
		});
		  
	}
    
    /**
     * Decides whether showWaitPop registers either receiver at all.
     */
    private boolean isListenerNet ;
	public void showWaitPop() {

		// /注册网络请求错误广播接收器
		if(isListenerNet){
			if(NetUtil.checkNetWorkStatus(context)){
				registerRequestErrorBroadcastReceiver() ;
				isRegister =true ;
			}else {
				IntentFilter filter = new IntentFilter();  
		        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		        context.registerReceiver(mNetworkStateReceiver, filter);
		        isNetRegister = true ;
			}
		}
		
		// Set after registration so the next dismiss knows it has receivers to unregister.
		cancelFlag = true ;
		
		if (waitPop == null) {
			createWaitPop();
		}

		// An already visible dialog is not shown again. If show() throws, the dialog stays hidden
		// and contextError is set.
		if (!waitPop.isShowing()) {
			
			try {
				waitPop.show();
			} catch (Exception e) {
				contextError = true ;
			}
		}

	}
	
	public boolean isShowing(){
		// Returns false before the first showWaitPop.
		return waitPop != null ? waitPop.isShowing(): false ;
	}

	public void dismiss() {
		// Does nothing when the dialog is hidden. Otherwise dismissing fires the dismiss listener,
		// which unregisters the receivers.
		if (waitPop != null && waitPop.isShowing() && context != null) {
			try {
				waitPop.dismiss();
			} catch (Exception e) {
				contextError = true ;
			}
		}
	}
 
	
	

	
	private RequsetErrorCodeReceiver requestErrorCodeReceiver;
	private boolean isRegister  = false ;
	private boolean isNetRegister  = false ;
	/**
	 * Only showWaitPop sets isRegister after calling this, so registrations made elsewhere are not
	 * undone on dismiss.
	 */
	public void registerRequestErrorBroadcastReceiver() {
		IntentFilter myIntentFilter = new IntentFilter();
		myIntentFilter.addAction(requestErrorAction);
		context.registerReceiver(requestErrorCodeReceiver, myIntentFilter);
 	}

 
	
	/***
	 * 网络错误广播接收器
	 * 
	 *
	 */
	public class RequsetErrorCodeReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			if(intent!=null){
				String action = intent.getAction();
				if (action.equals(requestErrorAction) && intent!=null) {
					Bundle extras = intent.getExtras();
					// A missing code reads as 0, so the dialog stays. Only -1 or -99 trigger the
					// toast and dismiss.
					int errCode = extras.getInt("errorCode",0);
					if(errCode==-1 || errCode ==-99){
						Toast.makeText(
								context,
								"URL请求失败",
								Toast.LENGTH_LONG).show();
						dismiss() ;
					}
				}
			}
			
		}

	}
	
	
	private NetworkStateReceiver mNetworkStateReceiver;
	/**
     * 实时监听手机的网络变化的广播接收者.
     */
    public class NetworkStateReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
        	Log.d(WAITVIEW_TAG, "网络状态改变");
            // Re-checks the current status on each connectivity broadcast. If the network is back,
            // nothing happens and the dialog stays up.
            if(!NetUtil.checkNetWorkStatus(context)){
				Toast.makeText(
						context,
						"请求数据失败，请检查您的网络!",
						Toast.LENGTH_LONG).show();
            	dismiss() ;
            }
        }

    }

	/**
	 * Called on a user cancel, after cancelToDo unless isNew is set.
	 */
	public interface CancelListener {
		public void cancel();
	}
	
	/**
	 * Only writes a log line.
	 */
	private void cancelToDo(){
		Log.d(WAITVIEW_TAG,"正在取消进度条.............");
	}
}
