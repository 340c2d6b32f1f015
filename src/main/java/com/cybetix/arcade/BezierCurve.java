package com.cybetix.arcade;

import android.graphics.Point;

public final class BezierCurve {

    // Quadratic Bezier curve (p0, control p1, p2) walked in steps of equal arc length.
    private static Point p0;
    private static Point p1;
    private static Point p2;
    /**
     * Set by computeLength, which must run before pointAt. All state is static, so only one curve
     * is active at a time.
     */
    private static double curveLength;
    private static int ax;
    private static int ay;
    private static int bx;
    private static int by;
    private static double dVal;
    private static double bVal;
    private static double cVal;
    private static double arcLength;

    // Returns the number of steps of the given length that cover the curve.
    public static int computeLength(Point start, Point control, Point end, double step) {
        p0 = start;
        p1 = control;
        p2 = end;
        // These are coefficients of the derivative. Speed squared is dVal t² + bVal t + cVal.
        ax = ((p0.x - (p1.x << 1)) + p2.x);
        ay = ((p0.y - (p1.y << 1)) + p2.y);
        bx = ((p1.x << 1) - (p0.x << 1));
        by = ((p1.y << 1) - (p0.y << 1));
        dVal = (ax * ax + ay * ay) * 4;
        bVal = (ax * bx + ay * by) * 4;
        cVal = bx * bx + by * by;
        arcLength = integralLength(1.0);
        // Rounds to the nearest whole step. For example, length 105 with step 10 gives 10.5, and
        // the remainder 5 is not above 5, so the result is 10.
        curveLength = (int) Math.floor(arcLength / step);

        if (arcLength % step > step / 2.0) {
            curveLength += 1.0;
        }

        return (int) curveLength;
    }

    // Returns {x, y, angle in degrees} at the given step, or null when out of range.
    public static double[] pointAt(double stepIndex) {
        // Steps run 0..curveLength inclusive. A curve of 0 steps has only its start, at t 0.
        if (stepIndex >= 0.0 && stepIndex <= curveLength) {
            double t = curveLength > 0.0 ? stepIndex / curveLength : 0.0;
            double target = t * arcLength;
            double next;

            // Newton's method for the curve parameter whose arc length equals target
            while (true) {
                // Newton step: the arc length error divided by the speed at t. It can loop forever
                // if it never converges.
                next = t - (integralLength(t) - target) / Math.sqrt(dVal * t * t + bVal * t + cVal);
                if (Math.abs(t - next) < 1.0E-6 || Double.isNaN(next)) {
                    break;
                }
                t = next;
            }

            double x = (1.0 - next) * (1.0 - next) * p0.x + (1.0 - next) * 2.0 * next * p1.x + next * next * p2.x;
            double y = (1.0 - next) * (1.0 - next) * p0.y + (1.0 - next) * 2.0 * next * p1.y + next * next * p2.y;
            // The de Casteljau midpoints give the tangent direction used for the angle. They are
            // truncated to int.
            Point from = new Point((int) ((1.0 - next) * p0.x + p1.x * next),
                    (int) ((1.0 - next) * p0.y + p1.y * next));
            Point to = new Point((int) ((1.0 - next) * p1.x + p2.x * next),
                    (int) ((1.0 - next) * p1.y + p2.y * next));

            double[] result;
            (result = new double[3])[0] = x;
            result[1] = y;
            result[2] = Math.atan2(to.y - from.y, to.x - from.x) * 180.0 / Math.PI;
            return result;
        }
        return null;
    }

    // Arc length of the curve from parameter 0 to t.
    private static double integralLength(double t) {
        // Closed form of the integral of √(dVal s² + bVal s + cVal). A straight line makes dVal 0
        // and divides by zero.
        double root = Math.sqrt(cVal + (bVal + dVal * t) * t);
        double term = (dVal * 2.0 * t * root + bVal * (root - Math.sqrt(cVal)));
        double logStart = Math.log(bVal + Math.sqrt(dVal) * 2.0 * Math.sqrt(cVal));
        double logEnd = Math.log(bVal + dVal * 2.0 * t + root * (Math.sqrt(dVal) * 2.0));
        term *= Math.sqrt(dVal) * 2.0;
        return ((logStart - logEnd) * (bVal * bVal - 4.0 * dVal * cVal) + term) / (8.0 * Math.pow(dVal, 1.5));
    }
}
