/*
 * Runs pay and verify requests as background tasks, waits for each result, and reports it as
 * events named from the lowercased prefix. PayRequest sends the device id stored by Initialize, so
 * Initialize must run first. Both methods read the pay code from Hamrahpay after a request.
 * Outcomes arrive as urlgenerated (success flag, URL, error text) or verifycompleted (success
 * flag, message).
 */
package anywheresoftware.b4a.hamrahpayiab;

import anywheresoftware.b4a.BA;

import java.util.concurrent.ExecutionException;

import org.json.JSONException;
import org.json.JSONObject;

public class ORhamrahpayiab{
	private String eventName;
	private String deviceId;
	private boolean isConsumable;
	
	public void Initialize(BA ba,String EventName,boolean Consumable){
		// Lowercased so the raised event names match whatever case the caller passed.
		eventName = EventName.toLowerCase(BA.cul);
		deviceId=Hamrahpay.getDeviceID(ba.context);
		isConsumable = Consumable;
	}
	
	public void VerifyLastPayment(BA ba){
		// With an empty pay code no verify request is sent, and the event reports failure.
		if(!"".equals(Hamrahpay.getPayCode())){
			try {
				
				// get() blocks the caller until the background task finishes, so the event is
				// raised on the calling thread.
				JSONObject jsonObj2 = new VerifyPayment().execute(Hamrahpay.getPayCode()).get();
				if(jsonObj2 != null){
					try {
						if(jsonObj2.getBoolean("error")){
							ba.raiseEvent(this, eventName + "_verifycompleted",false, jsonObj2.getString("message"));
						}else{
							if(jsonObj2.getString("status").equals("SUCCESSFUL_PAYMENT")){
								ba.raiseEvent(this, eventName + "_verifycompleted",true,"");
							}else{
								ba.raiseEvent(this, eventName + "_verifycompleted",false, jsonObj2.getString("status"));
							}
						}
					} catch (JSONException e) {
						// A reply missing the expected fields raises no event.
						e.printStackTrace();
					}
					
				}else{
					ba.raiseEvent(this, eventName + "_verifycompleted",false, "FATAL ERROR");
				}
			} catch (InterruptedException e1) {
				e1.printStackTrace();
			} catch (ExecutionException e1) {
				e1.printStackTrace();
			}
			
		}else{
			ba.raiseEvent(this, eventName + "_verifycompleted",false, "Cant Find Any Transaction");
		}
	}
	
	public void PayRequest(BA ba,String ProductId){
		try {
			JSONObject jsonObj = new PayRequest().execute(ProductId,deviceId).get();
			if(jsonObj != null){
				try {
				if(jsonObj.getBoolean("error")){
					// Known status codes are mapped to readable text; unrecognized codes pass
					// through unchanged.
					String errors = jsonObj.getString("status");
					if(errors.equals("SELLER_BLOCKED")){
						errors = "Seller is blocked";
					}else if(errors.equals("TRY_AGAIN")){
						errors = "Try Again later";
					}else if(errors.equals("BAD_PARAMETERS")){
						errors = "Please check the parameters";
					}
					// An empty URL keeps the three-argument shape of the success event, for
					// example false, empty URL, "Seller is blocked".
					ba.raiseEvent(this, eventName + "_urlgenerated", false,"", errors);
				}else{
					// READY_TO_PAY, or any non-error status when consumable, yields the pay URL
					// built from the current pay code. A non-consumable item is instead verified
					// at once and reports verifycompleted rather than urlgenerated.
					if(jsonObj.getString("status").equals("READY_TO_PAY")){
						ba.raiseEvent(this, eventName + "_urlgenerated", true, "https://hamrahpay.com/cart/app/pay/"+Hamrahpay.getPayCode(),"");
					}else if(isConsumable){
						ba.raiseEvent(this, eventName + "_urlgenerated", true, "https://hamrahpay.com/cart/app/pay/"+Hamrahpay.getPayCode(),"");
					}else{
							//This is Not Consumable So Immediately verify the payment
							JSONObject jsonObj2 = new VerifyPayment().execute(Hamrahpay.getPayCode()).get();
						if(jsonObj2 != null){
							try {
								if(jsonObj2.getBoolean("error")){
									ba.raiseEvent(this, eventName + "_verifycompleted",false, jsonObj2.getString("message"));
								}else{
									if(jsonObj2.getString("status").equals("SUCCESSFUL_PAYMENT")){
										ba.raiseEvent(this, eventName + "_verifycompleted",true,"");
									}else{
										ba.raiseEvent(this, eventName + "_verifycompleted",false, jsonObj2.getString("status"));
									}
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
							
						}else{
							ba.raiseEvent(this, eventName + "_verifycompleted",false, "FATAL ERROR");
						}
					
					}
				}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}else{
				ba.raiseEvent(this, eventName + "_urlgenerated", false,"", "FATAL ERROR");
			}
		} catch (InterruptedException e1) {
			e1.printStackTrace();
		} catch (ExecutionException e1) {
			e1.printStackTrace();
		}
	}
}
