/*
 * Spins the pie one step per run, moving currentAngle by spinFactor and reposting itself every 10
 * ms through the owner's handler. When the angle reaches targetAngle, it stops, sets currentAngle
 * back to 0, clears animating, runs the exit animation and reports selectedIndex to the listener.
 */
package com.zenmetec.app.ui.view;

class PieAnimator implements Runnable {

	final PieView owner;
	
	PieAnimator(PieView owner) {
		this.owner = owner;
	}
	
	@Override
	public void run() {
		// 如果是顺时针
		if (owner.clockwise) {
			// 累加当前角度
			owner.currentAngle += owner.spinFactor;
			owner.invalidate();
			// The next step is posted before the end test, and removeCallbacks below cancels it on
			// the final step.
			owner.handler.postDelayed(this, 10);
			// 如果当前角度超过目标角度，开始设置选中角度，停止刷新
			if ((owner.currentAngle - owner.targetAngle) >= 0) {
				// For example, spinFactor 5 and targetAngle 12 end on the third run, when
				// currentAngle reaches 15.
				owner.currentAngle = 0;
				owner.handler.removeCallbacks(this);
				PieView.access$2600(owner, owner.targetAngle);
				owner.animating = false;
				owner.animateTransOut();
				if (owner.listener != null) {
					owner.listener.onItemSelected(owner.adapter, owner.selectedIndex);
				}
			}
		} else { // 逆时针的逻辑与顺时针的逻辑一致
			owner.currentAngle -= owner.spinFactor;
			owner.invalidate();
			owner.handler.postDelayed(this, 10);
			// Counterclockwise, the end comes when currentAngle falls to or below the target, as
			// -15 does against -12.
			if ((owner.currentAngle - owner.targetAngle) <= 0) {
				owner.currentAngle = 0;
				owner.handler.removeCallbacks(this);
				PieView.access$2600(owner, owner.targetAngle);
				owner.animating = false;
				owner.animateTransOut();
				if (owner.listener != null) {
					owner.listener.onItemSelected(owner.adapter, owner.selectedIndex);
				}
			}
		}
	}
}
