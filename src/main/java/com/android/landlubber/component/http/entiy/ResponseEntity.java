/*
 * Contract for response types that fill their own fields from a ResponseMessage, given the
 * request's content type.
 */
package com.android.landlubber.component.http.entiy;

import java.io.Serializable;

/**
 * @Description: 将返回的结果封装成实体
 */
public interface ResponseEntity extends Serializable {
    public void parseSelf(RequestEntity.ContentType type, ResponseMessage rsMsg);
}
