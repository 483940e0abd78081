/*
 * On each action event, this shifts the host view's center by a step and refreshes the view. It
 * then re-sends the last stored drag event to the view's component as a new MOUSE_DRAGGED event.
 * It uses the constructor that takes a button unless the host's legacy flag is set.
 */
package app.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;

/**
 * Scrolls the view by a step and replays the last drag event.
 */
final class ScrollRepeater implements ActionListener {
	private final ScrollHost scrollHost;
	/**
	 * Last drag to replay; null skips the replay.
	 */
	MouseEvent dragEvent;
	int dx, dy;
	
	
	ScrollRepeater(ScrollHost host) {
		this.scrollHost = host;
	}


	public void actionPerformed(ActionEvent event) {
		if (scrollHost.view != null) {			
			Point2D center = scrollHost.view.getCenter();
			double zoom = scrollHost.view.getZoom();
			// At zoom 2, a dx of 12 moves the center by 12/(2*3) = 2 units.
			scrollHost.view.setCenter(center.getX() + dx/(zoom*3.0), center.getY() + dy/(zoom*3.0));
			scrollHost.view.updateView();
			MouseEvent lastEvent = dragEvent;
			if (lastEvent != null) {
				MouseEvent dragged = null;
				if (!ScrollHost.isLegacyEvents()) {
					try {
						// A LinkageError sets the legacy flag, so every later call skips this
						// constructor.
						dragged = new MouseEvent(
							scrollHost.view.getComponent(),
							MouseEvent.MOUSE_DRAGGED,
							event.getWhen(),
							lastEvent.getModifiers(),
							lastEvent.getX(),
							lastEvent.getY(),
							lastEvent.getClickCount(),
							lastEvent.isPopupTrigger(),
							lastEvent.getButton());
					} catch (LinkageError e) {
						//
						// Switch to old event handling!
						//
						ScrollHost.setLegacyEvents(true);
					}
				}
				// This is a separate check rather than an else, so the fallback also runs in the
				// same call that set the flag.
				if (ScrollHost.isLegacyEvents()) {
					dragged =
						new MouseEvent(
							scrollHost.view.getComponent(),
							MouseEvent.MOUSE_DRAGGED,
							0L,
							lastEvent.getModifiers(),
							lastEvent.getX(),
							lastEvent.getY(),
							lastEvent.getClickCount(),
							lastEvent.isPopupTrigger());
				}
				scrollHost.view.getComponent().dispatchEvent(dragged);
			}
		}
	}
}
