/*
 * Empty LinkedMarker subtype, a sibling of DeepMarker that adds nothing.
 */
package app.marker2

interface OtherMarker : LinkedMarker
