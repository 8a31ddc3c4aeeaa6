package com.lorrato.storycutter.slicer.splitter.forinstagram;

import appcompat.AppCompatActivityBase;

/**
 * The launcher (skeleton until the main screen lands): the editor returns here when a split fails.
 */
public final class MainActivity extends AppCompatActivityBase {
}
