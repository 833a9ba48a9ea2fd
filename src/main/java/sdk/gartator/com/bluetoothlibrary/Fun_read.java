/*
 * Queues received Bluetooth packets and hands them, one at a time, to a Handler that broadcasts
 * them. Producers add byte arrays to readList. A polling loop in getFrameThread takes the head of
 * the list every 10 ms, sends it as a message with what=1 under the key "dat", and removes it. The
 * Handler passes non-empty arrays to BlueToothField.sendBroadcastReceiveData.
 * InitimerHandler_receive must run before the loop so that receiveHandler is set, and the
 * getFrameThread inner class does both in that order.
 */
package sdk.gartator.com.bluetoothlibrary;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.Collection;

public class Fun_read{
	static boolean isEnd;
	static boolean record;
	static String frame="";
	static Handler receiveHandler;
	static int checkCount;
	/**
	 * The overrides lock on the list itself, the same monitor the polling loop holds, so the
	 * loop's size, get and remove run together without interleaving adds.
	 */
	public static ArrayList<byte[]> readList=new ArrayList<byte[]>(){//检测办法是双线程，一个读一个分析//double thread
		@Override public synchronized boolean add(byte[] b){return super.add(b);}
		@Override public synchronized void add(int i,byte[] b){super.add(i,b);}
		@Override public synchronized boolean addAll(Collection<? extends byte[]> c){return super.addAll(c);}
		@Override public synchronized byte[] get(int i){return super.get(i);}
		@Override public synchronized byte[] remove(int i){return super.remove(i);}
		@Override public synchronized int size(){return super.size();}
		@Override public synchronized boolean isEmpty(){return super.isEmpty();}
		@Override public synchronized void clear(){super.clear();}
	};
	public static void clearDataList(){
		readList.clear();
	}
	public static void InitimerHandler_receive(){//双线程获取bluetoothdatas显示
		// A Handler built without a Looper binds to the calling thread, so handleMessage runs on
		// whichever thread calls this method.
		receiveHandler=new Handler() {
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 1:
					try{
						Bundle bundle=msg.getData(); 
						byte buf[]=bundle.getByteArray("dat");
						if(buf!=null){
							if(buf.length!=0){
								BlueToothField.sendBroadcastReceiveData(buf);
							}
						}
					}catch(Exception e){
						e.printStackTrace();
					}
					break;
				}
				super.handleMessage(msg);
			}
		};
	}
	public class getFrameThread implements Runnable{//双线程读取获取bluetoothdatas
		public getFrameThread(){
			InitimerHandler_receive();
			new Thread(this).start();
		}

		@Override
		public void run() {
			Looper.prepare();
			getFrameThread();
			Looper.loop();
		}
	}
	public static void getFrameThread(){
		while(true){
			try {
				// The loop handles at most one packet per pass, so it delivers at most about 100
				// packets per second (1000 ms / 10 ms).
				Thread.sleep(10);
			} catch (InterruptedException e1) {
				e1.printStackTrace();
			}
			try {
				synchronized(readList){
				if(readList.size()==0){
					continue;
				}else{
					// Above 500 queued packets the backlog is discarded, and the following get(0)
					// then throws and the empty catch moves on to the next pass.
					if(readList.size()>500){
						readList.clear();
					}
					byte buf[]=readList.get(0);
					if(buf!=null){
						Message msg = new Message();
						msg.what = 1;
						Bundle bundle=new Bundle();
						bundle.putByteArray("dat", buf);
						msg.setData(bundle);
						receiveHandler.sendMessage(msg);
					}
					// The head is removed even when it is null, so a null entry cannot stall the
					// queue.
					readList.remove(0);
				}
				}
			}catch(Exception e) {//error not advise to show
			}
		}
	}
}
