package com.quanetia.xindao.lifeplan.todolist
