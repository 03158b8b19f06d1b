/* Replacement of the outside TL1 library: the error code and description of a DENY response. */
package com.actelis.tl1;

import com.actelis.formatter.TL1Response;
import com.actelis.mlenum.ErrorCode;

public class TL1Error {
	private ErrorCode errorCode;
	private String errorDescription = "";

	/** Reads "CODE" + "slash-star description star-slash" lines, or a quoted "aid:CODE,description" line. */
	TL1Error(TL1Response resp) {
		String code = null;
		boolean body = false;
		for (String line : resp.getText().split("\r?\n")) {
			String t = line.trim();
			if (t.startsWith("M ")) {
				body = true;
			} else if (!body || t.isEmpty() || t.equals(";")) {
				continue;
			} else if (t.startsWith("/*")) {
				errorDescription = t.substring(2, t.endsWith("*/") ? t.length() - 2 : t.length()).trim();
			} else if (code != null) {
				continue;
			} else if (t.startsWith("\"")) {
				String s = t.substring(t.indexOf(':') + 1, t.length() - 1);
				int c = s.indexOf(',');
				code = c < 0 ? s : s.substring(0, c);
				errorDescription = c < 0 ? "" : s.substring(c + 1);
			} else {
				code = t;
			}
		}
		errorCode = ErrorCode.fromText(code);
	}

	public ErrorCode getErrorCode() {
		return errorCode;
	}

	public String getErrorDescription() {
		return errorDescription;
	}

	public String getDescription() {
		return errorCode + ": " + errorDescription;
	}
}
