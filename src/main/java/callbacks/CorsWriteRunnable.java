/*
 * Writes one prepared byte array to a CorsClient's serverOut when run, so the write can be handed
 * off as a task.
 */
package callbacks;

import com.example.mygnss.GPS.CORS.CorsClient;

import java.io.IOException;

public final class CorsWriteRunnable implements Runnable
{
	public final byte[] data;
	public final CorsClient client;



	public CorsWriteRunnable(CorsClient client, byte[] data)
	{
		this.client = client;
		this.data = data;
	}



	@Override
	public final void run()
	{

		try
		{
			client.serverOut.write(data);
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}

	}
}
