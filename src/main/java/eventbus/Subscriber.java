/*
 * Takes one ResponseData event per call from its dispatcher.
 */
package eventbus;

import app.model3.ResponseData;

public interface Subscriber
{
	void onEventBackgroundThread(ResponseData obj);
}
