/*
 * Uploads a picture file with its metadata through speechService.uploadPicture and returns the
 * service's non-null ResponseEntity carrying a PictureEntity.
 */
package com.quanetia.moodtalker.bratatro.edit

import com.quanetia.xindao.entity.PictureEntity
import com.quanetia.xindao.entity.ResponseEntity
import com.quanetia.xindao.route.service.HttpServiceManager
import java.io.File

internal suspend inline fun HttpServiceManager.uploadImage(
    picture: PictureEntity,
    file: File
): ResponseEntity<PictureEntity> {
    // photoTime is multiplied by 1000 before sending, so a photoTime of 5 goes out as 5000; the
    // file travels under the map key picture.
    return speechService.uploadPicture(
        1,
        picture.type,
        picture.width,
        picture.height,
        picture.makeType,
        picture.photoTime * 1000,
        mapOf("picture" to file)
    )
}
