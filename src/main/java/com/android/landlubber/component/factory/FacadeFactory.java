/*
 * Static factory that hands out facade interfaces backed by their implementation classes, each
 * built around the APIHandler the caller passes in. No instance is cached: each getter constructs
 * a new object on every call, so two calls with the same handler give two separate facades that
 * send to that same handler. The class holds no state, so the getters can be called in any order.
 */
package com.android.landlubber.component.factory;

import com.android.landlubber.component.landlubberFacade.CarFacade;
import com.android.landlubber.component.landlubberFacade.MyFacde;
import com.android.landlubber.component.landlubberFacade.OrderFacde;
import com.android.landlubber.component.landlubberFacade.PositionFacde;
import com.android.landlubber.component.landlubberFacade.UserFacde;
import com.android.landlubber.component.landlubberFacade.WeatherFacde;
import com.android.landlubber.component.landlubberFacadeImpl.CarFacdeImpl;
import com.android.landlubber.component.landlubberFacadeImpl.MyFacadeImpl;
import com.android.landlubber.component.landlubberFacadeImpl.OrderFacadeImpl;
import com.android.landlubber.component.landlubberFacadeImpl.PositionFacdeImpl;
import com.android.landlubber.component.landlubberFacadeImpl.UserFacdeImpl;
import com.android.landlubber.component.landlubberFacadeImpl.WeatherFacdeImpl;

public final class FacadeFactory {
    /**
     * @param handler     告诉FacadeFactory，在创建实例的时候需要传入一个handler进去。
     */
    public static final UserFacde getUserFacade(APIHandler handler) {
        // The handler is passed through unchecked, so a null one reaches the implementation as is.
        return new UserFacdeImpl(handler);
    }

    public static final WeatherFacde getWeatherFacade(APIHandler handler) {
        return new WeatherFacdeImpl(handler);
    }

    public static final CarFacade getCarFacade(APIHandler handler) {
        return new CarFacdeImpl(handler);
    }

    public static final PositionFacde getPositionFacade(APIHandler handler) {
        return new PositionFacdeImpl(handler);
    }

    public static final MyFacde getMyFacade(APIHandler handler) {
        return new MyFacadeImpl(handler);
    }

    public static final OrderFacde getOrderFacade(APIHandler handler) {
        return new OrderFacadeImpl(handler);
    }
}
