package sdk.gartator.com.bluetoothlibrary;

import org.greenrobot.eventbus.EventBus;

/**
 * @describe 所有app事件，参考{@link Message}
 */
public class AppEvent {
	/* 消息 */
	public Message msg;
	/* 附带的数据 */
	public Object data;

	/**
	 * 事件构造方法
	 */
	public AppEvent() {
	}

	/**
	 * 事件构造方法
	 * 
	 * @param message
	 *            消息{@link Message}
	 * @param data
	 *            附带的数据
	 */
	public AppEvent(Message message, Object data) {
		msg = message;
		this.data = data;
	}

	/**
	 * 获得消息
	 * 
	 * @return 消息{@link Message}
	 */
	public Message getMessage() {
		return msg;
	}

	/**
	 * 获得附带的数据
	 * 
	 * @return 附带的数据
	 */
	public Object getData() {
		return data;
	}
	
	
	/** 
     * 发送粘性事件
     * 
     * @param msg
     *            消息
     * @param data
     *            信息内容
     */ 
	public static void post(Message msg,Object data)
	{
		// Posted sticky, so EventBus keeps the last AppEvent and a subscriber that registers after
		// this call still receives it on registration.
		EventBus.getDefault().postSticky(new AppEvent(msg, data));
	}
	
    
	/**
	 * @describe 所有消息
	 */
	public static enum Message {		
		蓝牙数据更新,		
		蓝牙通知,

	}

}
