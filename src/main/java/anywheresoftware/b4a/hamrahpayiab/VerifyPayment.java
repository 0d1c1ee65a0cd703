/*
 * Background task that verifies the pay code given as its first parameter.
 */
package anywheresoftware.b4a.hamrahpayiab;

import android.os.AsyncTask;

import org.json.JSONObject;

class VerifyPayment extends AsyncTask<String,Integer,JSONObject>{
		protected JSONObject doInBackground(String... params) {
			return Hamrahpay.VerifyPayment(params[0]);
		}
}
