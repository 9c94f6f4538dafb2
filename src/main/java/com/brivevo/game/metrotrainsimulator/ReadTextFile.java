/*
 * Downloads a text file over HTTP in the background and, back on the main thread, replaces
 * Constant.Splash_link or Constant.Exit_link with its '&'-separated fields. isGotoMenuState picks
 * the list. A failed download leaves whatever text was read before the error.
 */
package com.brivevo.game.metrotrainsimulator;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class ReadTextFile extends AsyncTask<String, Integer, Void> {
	public String text;
	public Activity context;
	public TextView txtview;
	public ImageView _mImg_view;
	public ProgressDialog pd;
	public AppActivity mStart;
	public boolean isGotoMenuState;

	public ReadTextFile(AppActivity _mStart,boolean _isGotoMenuState,ImageView view) {
		text="";
	    this._mImg_view=view;
	    this.mStart=_mStart;
		isGotoMenuState = _isGotoMenuState;
    }

	@Override
   protected Void doInBackground(String... params) {

		HttpURLConnection connection = null;
		try
       {
           URL url = new URL(params[0]);
           connection = (HttpURLConnection) url.openConnection();
           InputStream is = connection.getInputStream();

           BufferedReader reader = new BufferedReader(new InputStreamReader(is));

           String line;

           while((line = reader.readLine())!=null)
           {
               // Lines are joined with no separator, so "a&b" then "c" becomes "a&bc".
               text += line;
           }
           reader.close();
       }catch (Exception e)
       {
           e.printStackTrace();
           if(null != pd){
    			pd.dismiss();	
    		}		
       }finally
       {
           // Also closes the stream when reading stopped partway.
           if (connection != null) connection.disconnect();
       }
       return null;

   }
	
	


   @Override
   protected void onPostExecute(Void aVoid) {

       // split drops trailing empty fields, so "a&b&" gives [a, b], while empty text gives one
       // empty field, [""].
       String[] str= text.split("&");
       
       // true selects the splash list and false the exit list. Clearing first means each download
       // replaces the list rather than appending to it.
       if (isGotoMenuState) {
    	   Constant.Splash_link.clear();
           for (int i = 0; i < str.length; i++) {
        	    Constant.Splash_link.add(str[i]);
           }
       } else {
    	   Constant.Exit_link.clear();
           for (int i = 0; i < str.length; i++) {
        	    Constant.Exit_link.add(str[i]);
           }
       }           
       
   }

}
