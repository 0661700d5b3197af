/*
 * Splits Alipay's raw result string into its three parts, using one regular expression per key. A
 * null input leaves all three null, and so does a key that never appears.
 */
package com.android.landlubber.pay.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Alipay's answer to a payment, parsed from "resultStatus={9000};result={...};memo={...}". A part that is
 * missing stays null.
 */
public class PayResult {
	private String resultStatus;
	private String result;
	private String memo;

	public PayResult(String rawResult) {
		if (rawResult == null) {
			return;
		}
		resultStatus = getValue(rawResult, "resultStatus");
		result = getValue(rawResult, "result");
		memo = getValue(rawResult, "memo");
	}

	// The value runs from "key={" to the "}" that ends the part, i.e. before the next ";key={" or the end.
	private String getValue(String content, String key) {
		// The lazy group stops at the first "}" that is followed by another key part or by the
		// end, so "result={a}b};memo={m}" gives result "a}b". (^|;) keeps a key from matching
		// inside a longer key, and DOTALL lets a value span lines.
		Matcher matcher = Pattern.compile("(^|;)" + key + "=\\{(.*?)\\}(?=;\\w+=\\{|$)", Pattern.DOTALL).matcher(content);
		return matcher.find() ? matcher.group(2) : null;
	}

	public String getResultStatus() {
		return resultStatus;
	}

	public String getResult() {
		return result;
	}

	public String getMemo() {
		return memo;
	}
}
