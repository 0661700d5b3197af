/*
 * Checked exception that carries an integer error code next to its message, readable through
 * getErrorCode.
 */
package com.android.landlubber.component.http.util;

public class HttpException extends Exception {

    private static final long serialVersionUID = -7241525974820892688L;
    /**
     * Starts at 0, but both constructors overwrite it, so callers only ever see the code they
     * passed in.
     */
    private int errorCode = 0;
    public HttpException(int errorCode){
        super("Unknown error.");
        this.errorCode = errorCode;
    }
    
    public HttpException(int errorCode, String ex){
        super(ex);
        this.errorCode = errorCode;
    }
    
    public int getErrorCode(){
        return this.errorCode;
    }

}
