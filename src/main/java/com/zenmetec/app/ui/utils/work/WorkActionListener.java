/*
 * Receives an integer step and an object; the work adapters store one through setActionListener.
 */
package com.zenmetec.app.ui.utils.work;

public interface WorkActionListener {
    void onClick(int step,Object object);
}
