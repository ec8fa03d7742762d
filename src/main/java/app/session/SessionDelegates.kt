/*
 * Declares SessionDelegates, an object with no members or state.
 */
package app.session

object SessionDelegates
