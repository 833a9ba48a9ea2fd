/*
 * Holds one shared server list and writes it to serverList.set under the app's set directory.
 */
package callbacks;

import com.example.mygnss.GPS.CORS.ServerAdress;

import java.io.File;
import java.util.ArrayList;

import storage.FileStore;

public final class ServerListStore
{
	/**
	 * Eagerly created singleton; saveServerList always saves this instance's list, whichever
	 * object it is called on.
	 */
	public static ServerListStore instance = new ServerListStore();
	public ArrayList<ServerAdress> serverList = new ArrayList<ServerAdress>();

	public final void saveServerList()
	{
		String path = FileStore.rootPath
				+ "/"
				+ FileStore.appDirectory
				+ "/set";
		if (!new File(path).exists()) // 如果文件夹不存在
		{
			File myPath = new File(path);
			myPath.mkdir();
		} // end if
		path = path + "/serverList.set";
		ArrayList<Object> list = new ArrayList<Object>();
		list.add(ServerListStore.instance.serverList);
		FileStore.saveObjectList(path,
				list);

	}
}
