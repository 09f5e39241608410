package com.leon.core.event;

import com.leon.core.model.Vip;

import java.util.List;

/**
 * The VIP packages with one of them selected; on failure the list is null.
 */
public class VipEvent {

    private final List<Vip> list;
    private final boolean success;

    /**
     * Note the order: list first, then success, unlike the other result events.
     */
    public VipEvent(List<Vip> list, boolean success) {
        this.list = list;
        this.success = success;
    }

    public List<Vip> getList() {
        return list;
    }

    public boolean isSuccess() {
        return success;
    }
}
