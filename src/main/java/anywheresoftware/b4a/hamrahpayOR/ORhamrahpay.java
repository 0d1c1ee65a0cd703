/*
 * Forwards every call to ORhamrahpayiab, which it always initializes as non-consumable. Initialize
 * must run first, since the other methods use the handler it creates.
 */
package anywheresoftware.b4a.hamrahpayOR;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.hamrahpayiab.ORhamrahpayiab;

@BA.ShortName("ORhamrahpay")
@BA.Version(1.0f)
public class ORhamrahpay {
	private ORhamrahpayiab oriab;
	public void Initialize(BA ba,String EventName){
		oriab=new ORhamrahpayiab();
		oriab.Initialize(ba, EventName, false);
	}
	public void VerifyLastURL(BA ba){
		oriab.VerifyLastPayment(ba);
	}
	public void GenerateURL(BA ba,String ProductId){
		oriab.PayRequest(ba, ProductId);
	}
	public String About(BA ba){
		return "Builded For HamrahPay IAB By Sample Author";
	}
}
