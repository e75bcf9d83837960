/*
 * Empty Serializable type that declares no fields or behaviour.
 */
package com.draleza.project.builder.core.models

import java.io.Serializable

class BuildingModel : Serializable {
}
