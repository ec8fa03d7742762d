/*
 * Parse error whose message is looked up in ErrorMessages.messages by its code; a code with no
 * entry gets an empty message rather than null.
 */
package com.synerix.android.ump.ins.parser;

import errors.ErrorMessages;
import errors.ParseErrors;

import com.synerix.android.ump.base.exception.BaseParseException;

public final class InsParseException extends BaseParseException {
    public InsParseException(int code) {
        super(code, messageFor(code));
    }

    private static String messageFor(int code) {
        ParseErrors.instance.getClass();
        String string = (String) ErrorMessages.messages.get(code);
        return string == null ? "" : string;
    }
}
