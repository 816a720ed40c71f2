/*
 * Contract that maps a count to two probabilities, one for sending and one for showing.
 */
package app.msgtag;

public interface ProbabilityModel {
    double probabilityOfSend(int count);

    double probabilityOfShow(int count);
}
