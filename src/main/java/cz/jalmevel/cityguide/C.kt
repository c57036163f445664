/*
 * Chooses the Nový Jičín configuration as the app-wide global setup.
 */
package cz.jalmevel.cityguide

import cz.jalmevel.cityguide.config.Config

val C: Config = cz.jalmevel.cityguide.novyjicin.Config()
