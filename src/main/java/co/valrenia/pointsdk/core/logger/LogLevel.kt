/*
 * Severity levels in ascending order; LoggerImpl filters by this order, so reordering them changes
 * what is logged.
 */
package co.valrenia.pointsdk.core.logger

enum class LogLevel { DEBUG, INFO, ERROR }
