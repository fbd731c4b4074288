/*
 * Callback contract: implementers receive one int through processImageDownloadFinish.
 */
package app.ELRERIX;

public interface AsyncResponse {
	void processImageDownloadFinish(int output);
}
