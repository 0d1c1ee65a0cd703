// Stand-in for the HamrahPay payment server (a billing service): every sale is unpaid.
package hamrahpay;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;

public class HamrahpayServer {
	public final HttpServer http;
	private final Map<String, String[]> sales = new HashMap<>();

	public HamrahpayServer(int port) throws IOException {
		http = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		http.createContext("/", x -> {
			byte[] body = answer(x.getRequestURI().getPath(), "&" + x.getRequestURI().getQuery()).getBytes();
			x.sendResponseHeaders(200, body.length);
			x.getResponseBody().write(body);
			x.close();
		});
		http.start();
	}

	/**
	 * Fixed at false, so /verify-payment answers NOT_PAID and a new request answers READY_TO_PAY,
	 * while the real service reports a sale as paid once its payment is made.
	 */
	protected boolean isPaid(String productId, String deviceId) {
		return false;
	}

	private static String param(String query, String name) {
		return query.replaceAll(".*&" + name + "=([^&]*).*|.*", "$1");
	}

	private String answer(String path, String query) {
		String[] sale = {param(query, "product_id"), param(query, "device_id")};
		if (path.equals("/verify-payment")) {
			sale = sales.get(param(query, "pay_code"));
			return sale == null ? "{\"error\":true,\"message\":\"Unknown pay code\"}"
					: "{\"error\":false,\"status\":\"" + (isPaid(sale[0], sale[1]) ? "SUCCESSFUL_PAYMENT" : "NOT_PAID") + "\"}";
		}
		if (sale[0].isEmpty() || sale[1].isEmpty()) {
			return "{\"error\":true,\"status\":\"BAD_PARAMETERS\"}";
		}
		String payCode = String.valueOf(sales.size() + 1);
		sales.put(payCode, sale);
		return "{\"error\":false,\"status\":\"" + (isPaid(sale[0], sale[1]) ? "ALREADY_PAID" : "READY_TO_PAY") + "\",\"pay_code\":\"" + payCode + "\"}";
	}

	public static void main(String[] args) throws IOException {
		new HamrahpayServer(Integer.parseInt(args[0]));
	}
}
