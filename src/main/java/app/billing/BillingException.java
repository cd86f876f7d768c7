/*
 * Error emitted by the billing Observables to describe which step failed.
 */
package app.billing;

public class BillingException extends Throwable {
    public BillingException(String msg, int responseCode) {
        super(msg);
    }
}
