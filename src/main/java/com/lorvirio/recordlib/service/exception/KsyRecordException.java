/*
 * Checked exception whose three constructors pass a message, a cause, or both straight to
 * Exception, adding no state beyond serialVersionUID.
 */
package com.lorvirio.recordlib.service.exception;

public class KsyRecordException extends Exception {

	    private static final long serialVersionUID = -2503345001841814995L;
	    
	    public KsyRecordException(String detailMessage, Throwable throwable) {
	        super(detailMessage, throwable);
	    }

	    public KsyRecordException(String detailMessage) {
	        super(detailMessage);
	    }

	    public KsyRecordException(Throwable throwable) {
	        super(throwable);
	    }
}
